/*
 * Implements ActivityHelper on top of CoreActivity. Status bar changes go through the window
 * insets compat controller, keyboard hiding through InputMethodManager and messages through
 * MessagePresenter. Loading uses one LoadingDialog that is created again if missing. showLoading
 * and hideLoading both go through setDialogVisible, which ignores requests while the activity is
 * finishing or changing configuration.
 */
package app.ui

import android.os.Bundle
import android.view.inputmethod.InputMethodManager

import app.keys.MessagePresenter
import app.ui.dialog.LoadingDialog

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

open class BaseActivity : CoreActivity(), ActivityHelper {

    /**
     * Null only until onCreate runs, and setDialogVisible creates it again if it is still null.
     */
    var loadingDialog: LoadingDialog? = null

    @Suppress("DEPRECATION")
    override fun makeStatusBarTransparent() {
        window.apply {
            val view = currentFocus
            // The compat controller is built from the focused view, so with nothing focused the
            // method returns without changing anything.
            if (view == null)
                return
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // The compat controller picks its implementation for the running API level
            val controller = WindowInsetsControllerCompat(window, view)
            controller.hide(WindowInsetsCompat.Type.statusBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // This window property is deprecated on newer API levels, which is why the function
            // carries the suppression.
            window.statusBarColor = android.graphics.Color.TRANSPARENT
        }
    }

    @Suppress("DEPRECATION")
    override fun restoreStatusBar() {
        window.apply {
            val view = currentFocus
            // Same guard as in makeStatusBarTransparent: with nothing focused, the status bar is
            // left as it is.
            if (view == null)
                return
            WindowCompat.setDecorFitsSystemWindows(window, true)
            WindowInsetsControllerCompat(window, view).show(WindowInsetsCompat.Type.statusBars())
            window.statusBarColor = android.graphics.Color.BLACK
        }
    }

    override fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        try {
            // Focus is cleared before the window token is read; if nothing has focus the block is
            // skipped and the keyboard is left alone.
            currentFocus?.apply {
                clearFocus()
                imm.hideSoftInputFromWindow(windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        loadingDialog = LoadingDialog(this)
        // The dialog is created before super.onCreate runs, so it already exists during the
        // superclass's creation.
        super.onCreate(savedInstanceState)
    }

    fun setDialogVisible(visible: Boolean) {
        if (this.isFinishing || this.isChangingConfigurations) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.let {
            // Returns early when the dialog is already in the requested state, so show or dismiss
            // is never called twice.
            if (visible && it.isShowing || !visible && !it.isShowing)
                return
            if (visible) {
                it.show()
            } else {
                it.dismiss()
            }

        }
    }

    override fun showMessage(message: String, detail: String?) {
        MessagePresenter.show(this, message, detail)
    }

    override fun showLoading() = setDialogVisible(true)

    override fun hideLoading() = setDialogVisible(false)
}
