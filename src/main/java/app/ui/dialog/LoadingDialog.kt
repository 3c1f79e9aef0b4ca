/*
 * A modal progress dialog built in code: a bare ProgressBar as its content, back presses and
 * outside taps ignored, and a transparent window so only the spinner shows.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import com.velremex.mutti.R

/** A spinner over a transparent window, shown while a request runs; it cannot be cancelled. */
class LoadingDialog(context: Context) : Dialog(context, R.style.CustomProgressDialogTheme) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
