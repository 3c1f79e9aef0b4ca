/*
 * Chains two platform pickers. The date picker opens on today. Picking a date reports it through
 * dateListener and then opens a time picker. Listeners are plain fields set before the dialog is
 * shown, and a null one just skips its callbacks.
 */
package app.ui.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.util.DateUtils
import java.util.Calendar

/**
 * Picks a date, then a time: the date listener hears the date (month zero-based) and its display
 * text, then the time listener hears the hour and minute.
 */
class DateTimePickerFragment : DialogFragment() {
    interface DateSelectionListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
        fun onDateFormatted(date: String)
    }

    interface TimeSelectionListener {
        fun onTimeSelected(hour: Int, minute: Int)
    }

    @JvmField
    var dateListener: DateSelectionListener? = null

    @JvmField
    var timeListener: TimeSelectionListener? = null

    fun setDateListener(listener: DateSelectionListener) {
        dateListener = listener
    }

    fun setOnTimeSetListener(listener: TimeSelectionListener) {
        timeListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val now = Calendar.getInstance()
        return DatePickerDialog(requireContext(), { _, year, month, day ->
            dateListener?.onDateSelected(year, month, day)
            // getInstance keeps the current time of day, so only the date part of picked affects
            // the formatted text.
            val picked = Calendar.getInstance().apply { set(year, month, day) }
            dateListener?.onDateFormatted(DateUtils.DISPLAY_DATE_FORMAT.format(picked.time))
            // The time picker uses the 12-hour display (false) and starts from the time captured
            // when the dialog was created, not when the date was picked.
            TimePickerDialog(requireContext(), { _, hour, minute -> timeListener?.onTimeSelected(hour, minute) },
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show()
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
    }
}
