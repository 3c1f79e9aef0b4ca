/*
 * Holds the store page configuration for the web view. The getter builds a fresh default whenever
 * the field is null, so reads never return null, and assigning null restores the default.
 */
package globals

import webconfig.Standard
import webconfig.WebViewMode

/** The store page the e-commerce web view opens, and how it is shown. */
class WebViewConfig(val url: String, val mode: WebViewMode)

object AppGlobals {
    /** Unless set, the store at the setting mutti.store.url (read on each use, like the API base URLs). */
    var webViewConfig: WebViewConfig? = null
        get() = field ?: WebViewConfig(System.getProperty("mutti.store.url") ?: "https://store.sample.example/", Standard)
}
