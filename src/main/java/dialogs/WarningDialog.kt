/*
 * Builds a bottom-aligned warning AlertDialog from a custom layout, fills in the title and
 * message, and wires its two buttons. Only the btn_deny button reports back through the listener
 * before it closes the dialog, while btn_allow just dismisses it.
 */
package dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.velremex.mutti.R

class WarningDialog(
    context: Context,
    title: String,
    message: String,
    callback: ConfirmListener
) : AlertDialog(context) {

    init {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_message_warning, null)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)!!
        val tvMessage = dialogView.findViewById<TextView>(R.id.tv_message)!!
        val ivIcon = dialogView.findViewById<ImageView>(R.id.iv_icon)!!
        // The !! and casts make a layout that lacks any of these ids fail when the dialog is
        // constructed.
        val btnNegative = dialogView.findViewById<View>(R.id.btn_deny) as MaterialButton
        val btnPositive = dialogView.findViewById<View>(R.id.btn_allow) as MaterialButton

        // The confirm callback is tied to the button with id btn_deny and runs before the dialog
        // closes.
        btnNegative.setOnClickListener {
            callback.onConfirm()
            dismiss()
        }
        btnPositive.setOnClickListener { dismiss() }

        ivIcon.setImageResource(R.drawable.ic_warning_message)

        tvTitle.text = title
        tvMessage.text = message

        // Cancelling by back press or by an outside tap dismisses without calling the listener.
        setCancelable(true)

        setView(dialogView)

        // Window settings are applied here in init, before the dialog is shown.
        window?.setGravity(Gravity.BOTTOM)

        window?.setBackgroundDrawableResource(R.drawable.dialog_background)
    }
}
