/*
 * Provides two Compose input fields that share one layout: an optional title over a single-line
 * Material TextField, then an error line beneath it. Each field is controlled: it shows the value
 * it is given and reports edits through its callback, which a length check wraps before the caller
 * sees them. The password variant keeps its own show/hide flag in remembered state and switches
 * between masked and plain display. The other field takes the keyboard type, visual transformation
 * and trailing icon from the caller. Error styling follows isError, while the message line also
 * needs nonblank text.
 */
package app.ui.pickers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

// Password field with a title above it, a visibility toggle and an optional error message below.
@Composable
fun PasswordTextField(
    modifier: Modifier = Modifier,
    title: String = "",
    placeholder: String = "",
    onTextChanged: (String) -> Unit,
    value: String,
    isError: Boolean = false,
    errorMessage: String = "",
    enabled: Boolean = true,
    maxLength: Int = 0,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    // The message line appears only when both hold: with isError true and a blank errorMessage,
    // the field still gets the error background and indicator, but no text is shown beneath.
    // Remembered on the two inputs, so it is recomputed only when either changes.
    val showError = remember(errorMessage, isError) { errorMessage.isNotBlank() && isError }
    // Starts masked each time the field enters composition. Held with remember, so it resets when
    // the field leaves composition. The toggle button and the visual transformation below both
    // read it.
    val passwordVisible = remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        // A blank title skips both the label and the gap after it, so the field sits directly at
        // the top of the column.
        if (title.isNotBlank()) {
            Text(text = title, style = MaterialTheme.typography.body1.copy(color = AppColors.label))
            VerticalSpacer(6)
        }
        TextField(
            value = value,
            textStyle = MaterialTheme.typography.body1,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = if (isError) AppColors.errorBackground else Color.Transparent,
                textColor = AppColors.text,
                unfocusedIndicatorColor = AppColors.unfocusedIndicator,
                focusedIndicatorColor = AppColors.focusedIndicator,
                errorIndicatorColor = AppColors.error,
            ),
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = imeAction),
            // Input longer than maxLength is ignored; 0 means no limit.
            onValueChange = remember(maxLength, onTextChanged) {
                { text: String ->
                    if (maxLength > 0) {
                        // An edit that would exceed the limit is dropped whole rather than cut.
                        // With maxLength 8, a paste that makes the text 10 characters long never
                        // reaches the caller, and since value is unchanged the field keeps showing
                        // the old text. A negative maxLength also fails the > 0 test and so
                        // imposes no limit.
                        if (text.length <= maxLength) {
                            onTextChanged(text)
                        }
                    } else {
                        onTextChanged(text)
                    }
                }
            },
            placeholder = { Text(text = placeholder, style = MaterialTheme.typography.body1) },
            trailingIcon = {
                IconButton(onClick = remember(passwordVisible) { { passwordVisible.value = !passwordVisible.value } }) {
                    // Shows the open-eye icon while the password is in plain text and the
                    // crossed-out one while it is masked. Each tap flips the flag, which
                    // recomposes both this icon and the field's transformation.
                    Icon(
                        imageVector = if (passwordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                        contentDescription = null,
                    )
                }
            },
            modifier = modifier,
            enabled = enabled,
            leadingIcon = leadingIcon,
            isError = isError,
            keyboardActions = keyboardActions,
            singleLine = true,
        )
        // Placed after the field inside the column, so the message appears below the input and
        // pushes later content down when shown.
        if (showError) {
            Text(
                text = errorMessage,
                modifier = Modifier.padding(vertical = 4.dp),
                style = MaterialTheme.typography.body2.copy(color = AppColors.error),
            )
        }
    }
}

// Single-line text field with a title above it and an optional error message below.
@Composable
fun TextFieldWithTransform(
    modifier: Modifier = Modifier,
    title: String = "",
    placeholder: String = "",
    onValueChange: (String) -> Unit,
    value: String,
    isError: Boolean = false,
    errorText: String = "",
    enabled: Boolean = true,
    maxLength: Int = 0,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    // Same rule as the password field: the message shows only when isError is true and errorText
    // is nonblank.
    val showError = remember(errorText, isError) { errorText.isNotBlank() && isError }
    Column(modifier = modifier) {
        if (title.isNotBlank()) {
            Text(text = title, style = MaterialTheme.typography.body1.copy(color = AppColors.label))
            VerticalSpacer(6)
        }
        // Unlike the password field, masking, keyboard type and trailing icon all come from the
        // caller. The defaults give a plain text keyboard with no transformation and no trailing
        // icon.
        TextField(
            value = value,
            textStyle = MaterialTheme.typography.body1,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = if (isError) AppColors.errorBackground else Color.Transparent,
                textColor = AppColors.text,
                unfocusedIndicatorColor = AppColors.unfocusedIndicator,
                focusedIndicatorColor = AppColors.focusedIndicator,
                errorIndicatorColor = AppColors.error,
            ),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
            // Input longer than maxLength is ignored; 0 means no limit.
            onValueChange = remember(maxLength, onValueChange) {
                { text: String ->
                    if (maxLength > 0) {
                        // Same whole-edit rejection as above: with maxLength 5, typing a sixth
                        // character leaves the caller's value at five characters. A maxLength of 0
                        // or below passes every edit through.
                        if (text.length <= maxLength) {
                            onValueChange(text)
                        }
                    } else {
                        onValueChange(text)
                    }
                }
            },
            placeholder = { Text(text = placeholder, style = MaterialTheme.typography.body1) },
            modifier = modifier,
            enabled = enabled,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardActions = keyboardActions,
            singleLine = true,
        )
        // The message uses the smaller body2 style in the error colour, with 4 dp of padding above
        // and below.
        if (showError) {
            Text(
                text = errorText,
                modifier = Modifier.padding(vertical = 4.dp),
                style = MaterialTheme.typography.body2.copy(color = AppColors.error),
            )
        }
    }
}
