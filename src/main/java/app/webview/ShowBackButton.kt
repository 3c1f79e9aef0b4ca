/*
 * Event reported after each page finish, telling whether the WebView can go back.
 */
package app.webview

data class ShowBackButton(val show: Boolean): WebViewEvent
