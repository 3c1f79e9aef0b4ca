/*
 * Small edit-text helpers: a character cap, and a non-blank check used for passwords.
 */
package extensions

import android.text.InputFilter
import android.widget.EditText

/** Caps the field at [max] characters. */
fun limitLength(editText: EditText, max: Int) {
    // Replaces the whole filter array, so any filters set before are dropped.
    editText.filters = arrayOf(InputFilter.LengthFilter(max))
}

@JvmName("limitLengthOf")
fun EditText.limitLength(max: Int) = limitLength(this, max)

/** True when the field holds text other than blanks. */
fun validatePassword(editText: EditText): Boolean = editText.text.toString().isNotBlank()
