/*
 * Forwards each time selection to the three-argument callback given at construction, passing the
 * picker, hour and minute unchanged.
 */
package pickers;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import functions.Function3;

public final class PickerTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final Function3 callback;

    public PickerTimeSetListener(Function3 callback) {
        this.callback = callback;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        callback.invoke(timePicker, hour, minute);
    }
}
