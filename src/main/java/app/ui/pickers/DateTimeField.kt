/*
 * Shows a bordered white box with a formatted date; tapping it opens a date dialog and then a time
 * dialog, and the combined choice is reported to the caller. The date callback stores year, month
 * and day in remembered state and then shows the time dialog. The time callback adds hour and
 * minute and passes the result to onSelected. The text shown always comes from value, so the
 * caller must pass the new selection back in for the box to change.
 */
package app.ui.pickers

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Shared across calls and formatted with the default locale: a short month name, a two-digit day
 * and a four-digit year, then a 12-hour time with an AM/PM marker.
 */
val dateFormat: SimpleDateFormat = SimpleDateFormat("MMM dd, yyyy - hh:mm a")

@Composable
fun DateTimeField(
    modifier: Modifier = Modifier,
    onSelected: (PickerResult) -> Unit,
    value: Date,
    label: String = "",
    content:
    @Composable
    () -> Unit = {},
) {
    // Remembered across recompositions, so the date chosen in the first dialog is still here when
    // the time callback copies in the hour and minute.
    var pickerResult by remember { mutableStateOf(PickerResult()) }
    val mContext = LocalContext.current
    // Declaring integer values
    // for year, month, day, hour and minute
    val mYear: Int
    val mMonth: Int
    val mDay: Int
    val mHour: Int
    val mMinute: Int
    // Initializing a Calendar
    val mCalendar = Calendar.getInstance()
    // Fetching current year, month, day, hour and minute
    mYear = mCalendar.get(Calendar.YEAR)
    mMonth = mCalendar.get(Calendar.MONTH)
    mDay = mCalendar.get(Calendar.DAY_OF_MONTH)
    mHour = mCalendar.get(Calendar.HOUR_OF_DAY)
    mMinute = mCalendar.get(Calendar.MINUTE)
    mCalendar.time = Date()
    val mTimePickerDialog = TimePickerDialog(
        mContext,
        { _: TimePicker, mHour: Int, mMinute: Int ->
            pickerResult = pickerResult.copy(hour = mHour, minute = mMinute)
            onSelected(pickerResult)
        },
        mHour, mMinute, true
    )

    // Picking a date stores it and then opens the time picker
    val mDatePickerDialog = DatePickerDialog(
        mContext,
        { _: DatePicker, mYear: Int, mMonth: Int, mDayOfMonth: Int ->
            pickerResult = pickerResult.copy(year = mYear, month = mMonth + 1, day = mDayOfMonth)
            mTimePickerDialog.show()
        }, mYear, mMonth, mDay
    )
    // Dates after the moment this composition ran are disabled in the date dialog.
    mDatePickerDialog.datePicker.maxDate = Date().time
    Column(modifier = modifier.fillMaxWidth()) {
        if (label.isNotBlank()) {
            Text(text = label, style = MaterialTheme.typography.body1.copy(color = AppTheme.onPrimary))
            VerticalSpacer(6)
        }
        // The clickable comes after the padding, so a tap opens the date dialog only below the 4dp
        // top strip.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(TextFieldDefaults.MinHeight)
                .background(Color.White, RoundedCornerShape(4.dp))
                .border(
                    BorderStroke(TextFieldDefaults.UnfocusedBorderThickness, AppTheme.outline),
                    MaterialTheme.shapes.small
                )
                .padding(top = 4.dp)
                .clickable { mDatePickerDialog.show() },
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            )
            {
                // Caller content, such as an icon, sits before the date text, which has 12dp of
                // start padding.
                content()
                Text(
                    text = (dateFormat.format(value)),
                    modifier = Modifier.padding(start = 12.dp),
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
