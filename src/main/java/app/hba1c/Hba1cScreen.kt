/*
 * Collects an HbA1c percentage and a date-time for it, keeping both as remembered local state, and
 * reports them through onContinueClicked only when the button is tapped. The reading text is
 * filtered on each change and checked against the 0 to 25 range to drive the field's error
 * display. The Continue button is enabled only for non-blank, in-range input. Picking a date
 * rebuilds the stored Date from the picker's fields, and back taps go straight to onBackClicked.
 */
package app.hba1c

import android.text.TextUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import logging.AppLog
import app.ui.loading.BackProgressIndicator
import app.ui.modifiers.backgroundImage
import app.ui.pickers.DateTimeField
import app.ui.pickers.TextButton
import app.ui.pickers.TextFieldWithTransform
import app.ui.pickers.fillColumn
import app.ui.pickers.spacerHeight
import app.ui.theme.AppColors
import app.ui.theme.Dimens
import com.velremex.mutti.R
import java.util.Calendar
import java.util.Date

@Composable
fun Hba1cScreen(
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
    onContinueClicked: (reading: String, dateOfReading: Date) -> Unit,
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
) {
    val reading = remember { mutableStateOf("") }

    // Defaults to the moment of first composition; remember keeps it across recompositions until
    // the picker replaces it.
    val dateOfReading = remember { mutableStateOf(Calendar.getInstance().time) }

    // Keyed on the text, so it is recomputed whenever the reading changes; whitespace-only text
    // counts as not entered.
    val hasEnteredReading by remember(reading.value) {
        mutableStateOf(reading.value.isNotBlank())
    }

    // A reading is flagged only when it parses but lies outside 0..25
    val hasError = try {
        // Empty text shows no error; the Continue button is kept disabled by hasEnteredReading
        // instead.
        if (reading.value.isNotEmpty()) {
            // For example, "30" is out of range and flagged, while "6.5" passes.
            reading.value.toDouble() !in 0.0..25.0
        } else false
    } catch (e: Exception) {
        // Text that fails to parse, such as a lone ".", throws NumberFormatException and is
        // treated as no error.
        false
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .backgroundImage(R.drawable.ic_background_image)
            .padding(top = Dimens().paddingTop, bottom = Dimens().paddingBottom)
    ) {
        BackProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens().paddingHorizontal),
            1f,
            1f,
            onClick = onBackClicked
        )

        Divider(color = AppColors.divider, thickness = 1.dp)

        Column(
            modifier = modifier.padding(horizontal = Dimens().paddingHorizontal)
        ) {
            spacerHeight(26f)

            Text(
                text = stringResource(id = R.string.enter_hba1c_reading),
                fontSize = 20.sp
            )
            spacerHeight(26f)

            TextFieldWithTransform(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(id = R.string.reading),
                placeholder = stringResource(id = R.string.hba1c_placeholder),
                onValueChange = { text ->
                    reading.value = if (TextUtils.isDigitsOnly(text) || text.contains(".")) {
                        // Text made only of digits, or any text containing a dot, replaces the
                        // reading; anything else, such as "5a", leaves the previous value in
                        // place.
                        text
                    } else reading.value
                },
                value = reading.value,
                isError = hasError,
                errorText = if (hasError) {
                    stringResource(id = R.string.hba1c_error_value)
                } else {
                    ""
                },
                maxLength = 3,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                visualTransformation = PercentLabelOutputTransformation
            )

            spacerHeight(26f)

            // The picker's month is one-based while Calendar.MONTH is zero-based, so month 3 is
            // stored as 2. Seconds and milliseconds are not set and keep the current time's
            // values.
            DateTimeField(
                onSelected = {
                    // Handle selected date time
                    AppLog.log(it.toString())
                    dateOfReading.value = Calendar.getInstance().apply {
                        set(Calendar.YEAR, it.year)
                        set(Calendar.MONTH, it.month - 1)
                        set(Calendar.DAY_OF_MONTH, it.day)
                        set(Calendar.HOUR_OF_DAY, it.hour)
                        set(Calendar.MINUTE, it.minute)
                    }.time
                },
                value = dateOfReading.value,
                label = stringResource(id = R.string.date_of_reading),
                content = CalendarIconLambda
            )


            fillColumn()



            // Passes the raw reading text and the chosen date; the button stays disabled for blank
            // or out-of-range text.
            TextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.continue_),
                onClick = {
                    onContinueClicked.invoke(reading.value, dateOfReading.value)
                },
                enabled = hasEnteredReading && !hasError
            )


        }

    }

}
