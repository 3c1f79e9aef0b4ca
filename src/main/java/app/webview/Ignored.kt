/*
 * A singleton WebViewEvent that carries no data.
 */
package app.webview

object Ignored: WebViewEvent
