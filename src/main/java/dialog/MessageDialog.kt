/*
 * Dialog with no title bar and a transparent window background that shows a title and an
 * HTML-formatted message. Tapping the done button runs onDone first and then dismisses the dialog.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.velremex.mutti.R

class MessageDialog(
    context: Context,
    private val title: String,
    private val message: String,
    private val onDone: () -> Unit,
) : Dialog(context, R.style.CustomProgressDialogTheme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView, because the window
        // throws if features are requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.fragment_inter_pretation)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The !! asserts that the layout holds these ids; a missing view throws here.
        val tvTitle = findViewById<TextView>(R.id.tv_title)!!
        val tvMessage = findViewById<TextView>(R.id.tv_message)!!
        val doneButton = findViewById<MaterialButton>(R.id.mDone)!!
        tvTitle.text = title
        tvMessage.text = message.fromHtml()
        doneButton.setOnClickListener {
            onDone.invoke()
            dismiss()
        }
    }
}
