package app.webview

/** What the store page's web view reports to its screen: [Ignored], [OpenUrl], [PageLoaded], [ShowBackButton]. */
sealed interface WebViewEvent
