/*
 * Event reported when a page finishes loading after its data has been injected.
 */
package app.webview

object PageLoaded: WebViewEvent
