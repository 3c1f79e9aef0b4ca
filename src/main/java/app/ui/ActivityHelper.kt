/*
 * Lists the status bar, message, loading and keyboard actions a host activity offers its
 * fragments.
 */
package app.ui

interface ActivityHelper {
    fun makeStatusBarTransparent()
    fun showMessage(message: String, detail: String? = null)
    fun restoreStatusBar()
    fun hideLoading()
    fun showLoading()
    fun hideKeyboard()
}
