/*
 * Shows a bottom sheet with two unit rows and a close button. Picking a row passes the unit's
 * localized label to the callback and then closes the sheet after a short delay, while the close
 * button dismisses it at once.
 */
package settings

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velremex.mutti.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnitChangeDialog(
    context: Context,
    onUnitSelected: (String) -> Unit
) : BottomSheetDialog(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.change_unit_dialog_layout, null)
        val btnX = view.findViewById<ImageButton>(R.id.ib_close)
        val rlMmol = view.findViewById<RelativeLayout>(R.id.rl_mmol)
        val rlMgDl = view.findViewById<RelativeLayout>(R.id.rl_mg_dl)

        btnX!!.setOnClickListener { dismiss() }
        // The callback runs first, so the caller sees the selection before the sheet closes.
        rlMmol!!.setOnClickListener { onUnitSelected(context.getString(R.string.mmol_l)); dismissLater() }
        rlMgDl!!.setOnClickListener { onUnitSelected(context.getString(R.string.mg_dl)); dismissLater() }

        setContentView(view)
    }

    /** Closes the sheet 200 ms after a unit is picked. */
    private fun dismissLater() {
        // This runs on the main dispatcher so that dismiss happens on the UI thread.
        CoroutineScope(Dispatchers.Main).launch { dismissWithDelay() }
    }
}
