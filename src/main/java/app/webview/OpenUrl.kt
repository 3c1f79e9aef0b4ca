/*
 * Event carrying a tel: URL that the WebView client did not load itself.
 */
package app.webview

data class OpenUrl(val url: String): WebViewEvent
