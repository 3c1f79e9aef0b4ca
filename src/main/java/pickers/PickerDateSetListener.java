/*
 * Handles the date step of a date-then-time flow. The chosen day, month and year are written into
 * the PickerResult held in shared state before the time dialog opens, so the date is stored first.
 */
package pickers;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import runtime.MutableState;

public final class PickerDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final TimePickerDialog timePickerDialog;
    public final MutableState pickerResult;

    public PickerDateSetListener(TimePickerDialog timePickerDialog,
                                 MutableState pickerResult) {
        this.timePickerDialog = timePickerDialog;
        this.pickerResult = pickerResult;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The state must hold a PickerResult; DatePicker's zero-based month goes into the copy
        // unchanged.
        PickerResult pickerResultValue = (PickerResult) pickerResult.getValue();
        // Mask 24 keeps the current hour and minute.
        pickerResult.setValue(PickerResult.copy$default(pickerResultValue, dayOfMonth, month, year, 0, 0, 24));
        timePickerDialog.show();
    }
}
