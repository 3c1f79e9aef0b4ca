/*
 * The three cases are singletons of a sealed type, so a when over them can be exhaustive.
 */
package webconfig

/** How the store web view shows its toolbar: TypeA without the back button, TypeB without the toolbar, Standard with both. */
sealed class WebViewMode

object TypeA : WebViewMode()

object TypeB : WebViewMode()

object Standard : WebViewMode()
