/*
 * Draws the verification form, where the user gives either a phone number with a country or a
 * Mutti ID, and typing in one field clears the other. Field values and error texts are read from
 * VerifyDataState. Edits go out through the callbacks. Clearing the other field also writes
 * straight to the state. Continue runs from the button or the keyboard Done action, and the button
 * is enabled only while noError holds. The keyboard Done action calls onContinue only if noError
 * holds. Every callback defaults to a no-op, so the form can be drawn without handlers.
 */
package app.authentication.verify

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.loading.ClearProgressIndicator
import app.ui.modifiers.contentInsets
import app.ui.pickers.TextButton
import app.ui.pickers.TextFieldWithTransform
import app.ui.pickers.fillColumn
import app.ui.pickers.spacerHeight
import app.ui.theme.AppTheme
import auth.login.compose.CountryPicker
import com.velremex.mutti.R

/**
 * keyboardController comes from the composition local by default and may be null, so it is only
 * used through a safe call.
 */
@Composable
fun DrawVerifyData(
    verifyDataState: VerifyDataState,
    onCountryPhoneChange: (String, String) -> Unit = { _, _ -> },
    onMuttiIdChange: (String) -> Unit={},
    onContinue: () -> Unit = {},
    onBackClick: () -> Unit = {},
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .contentInsets()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        // Shows a progress value of 1 against a maximum of 2, and a click on it runs onBackClick.
        ClearProgressIndicator(progress = 1f, max = 2f, onClick = onBackClick)

        spacerHeight(40.dp)
        Text(
            text = stringResource(R.string.welcome),
            fontSize = 30.sp,
            style = AppTheme.typography.headline
        )
        spacerHeight(16.dp)
        Text(
            text = stringResource(R.string.please_enter_mutti_id_phone_number),
            fontSize = 18.sp,
            style = AppTheme.typography.body
        )
        spacerHeight(25.dp)
        // The field shows verifyDataState.phoneNumber, so typed text appears only after the
        // callback's handler updates the state. The new number goes out paired with the country
        // code already held in the state.
        TextFieldWithTransform(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.your_active_phone_number),
            placeholder = stringResource(R.string.phone_number),
            onValueChange = {
                onCountryPhoneChange(verifyDataState.countryCode, it)
                if (verifyDataState.muttiId.isNotEmpty()) {
                    // The order is: the new number is sent first, then the Mutti ID is cleared.
                    // For example, with muttiId "12345", typing "0" calls
                    // onCountryPhoneChange(code, "0"), then onMuttiIdChange(""), then blanks the
                    // ID.
                    onMuttiIdChange("")
                    // The state is written directly as well as through the callback, so the Mutti
                    // ID field empties without waiting for the handler.
                    verifyDataState.muttiId = ""
                }
            },
            value = verifyDataState.phoneNumber,
            isError = verifyDataState.phoneNumberError.isNotEmpty(),
            errorText = verifyDataState.phoneNumberError,
            maxLength = 15,
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done,
            keyboardActions = KeyboardActions(onDone = {
                if (verifyDataState.noError) {
                    // Continue runs only when noError holds, the same condition that enables the
                    // button. The keyboard hides either way.
                    onContinue()
                }
                keyboardController?.hide()
            }),
            leadingIcon = {
                CountryPicker(
                    countries = listOf("GH", "NG", "KE", "RW", "MW"),
                    onCountrySelected = CountrySelectionHandler(verifyDataState, onCountryPhoneChange)
                )
            }
        )

        // Divider with "Or"
        spacerHeight(25.dp)
        // The divider and a surface-coloured box are stacked and centred, so the "or" label sits
        // over the line and hides the part behind it.
        Box(
            contentAlignment = Alignment.Center
        ) {
            Divider(
                color = AppTheme.colors.divider,
                thickness = 2.dp
            )
            Box(
                modifier = Modifier
                    .background(color = AppTheme.colors.surface)
                    .height(50.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.or),
                    color = AppTheme.colors.onSurface,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }

        spacerHeight(25.dp)
        // Mirrors the phone field. Its value comes from muttiId in the state, so input shows only
        // once the handler stores it.
        TextFieldWithTransform(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.your_mutti_id),
            placeholder = stringResource(R.string.mutti_id),
            onValueChange = {
                onMuttiIdChange(it)
                if (verifyDataState.phoneNumber.isNotEmpty()) {
                    // The phone number is reset with an empty country code. The state's
                    // countryCode itself is left as it was.
                    onCountryPhoneChange("", "")
                    // The direct write empties the phone field at once, like the Mutti ID reset in
                    // the phone field.
                    verifyDataState.phoneNumber = ""
                }
            },
            value = verifyDataState.muttiId,
            isError = verifyDataState.muttiIdError.isNotEmpty(),
            errorText = verifyDataState.muttiIdError,
            maxLength = 10,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
            keyboardActions = KeyboardActions(onDone = {
                if (verifyDataState.noError) {
                    onContinue()
                }
                keyboardController?.hide()
            })
        )
        fillColumn()

        // Enabled by the same noError flag that the Done actions check, so the button and the
        // keyboard agree on when Continue is possible.
        TextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
            text = stringResource(R.string.continue_),
            onClick = onContinue,
            enabled = verifyDataState.noError
        )
    }
}
