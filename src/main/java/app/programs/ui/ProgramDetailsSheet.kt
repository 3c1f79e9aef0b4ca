/*
 * Bottom sheet that shows a program's short name and description, with a call button. All binding
 * happens in init: the layout is inflated, the three required views are looked up, listeners and
 * text are set, and only then is it passed to setContentView.
 */
package app.programs.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velremex.mutti.R
import com.velremex.mutti.models.ui.ProgramUI

class ProgramDetailsSheet(
    context: Context,
    program: ProgramUI,
    private val countryCode: String?
) : BottomSheetDialog(context) {

    init {
        // Inflated without a parent because the dialog supplies its own container when
        // setContentView runs.
        val view =
            LayoutInflater.from(context).inflate(R.layout.bottom_sheet_program_details, null, false)

        // Reports a view that the layout is required to contain but does not
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnCall = view.findViewById<CardView>(R.id.btn_call) ?: missingView(R.id.btn_call)
        val tvProgramDesc =
            view.findViewById<TextView>(R.id.tv_program_desc) ?: missingView(R.id.tv_program_desc)
        val tvProgramName =
            view.findViewById<TextView>(R.id.tv_program_name) ?: missingView(R.id.tv_program_name)

        // With a null countryCode, tapping the button does nothing. Otherwise the sheet is
        // dismissed first, and then makeCall is invoked with that country code.
        btnCall.setOnClickListener {
            countryCode?.let { country ->
                dismiss()
                context.makeCall(country)
            }
        }

        tvProgramName.text = program.shortName
        tvProgramDesc.text = program.description

        setContentView(view)
    }
}
