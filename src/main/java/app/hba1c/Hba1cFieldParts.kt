/*
 * A visual transformation that shows "%" after a non-empty value and leaves an empty field blank,
 * plus the calendar icon taken from Hba1cComposableSingletons.
 */
package app.hba1c

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Shows the typed HbA1c value followed by "%" (the "%" is not part of the text). */
val PercentLabelOutputTransformation = VisualTransformation { text ->
    if (text.isEmpty()) TransformedText(text, OffsetMapping.Identity)
    else TransformedText(AnnotatedString(text.text + "%"), object : OffsetMapping {
        override fun originalToTransformed(offset: Int) = offset
        // Offsets past the text, such as the cursor after "%" (offset 4 in "6.5%"), map back to
        // the end, 3; offsets before it are unchanged.
        override fun transformedToOriginal(offset: Int) = minOf(offset, text.length)
    })
}

/** The calendar icon of the date field. */
val CalendarIconLambda = Hba1cComposableSingletons.calendarIconLambda
