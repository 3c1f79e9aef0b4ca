/*
 * Provides a digit-entry field drawn as boxes. The edit text's own text and cursor are made
 * invisible, and subclasses paint the boxes, digits and hints with the shared paints and sizes. A
 * text watcher reports every edit to the single listener, and reports the full entry once the text
 * reaches numberOfFields characters. Colour setters update the paints and redraw.
 */
package pinfield

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import extensions.dpToPx

/** Which boxes are highlighted while the field has focus. */
enum class FieldMode { NO_FIELDS, ALL_FIELDS, CURRENT_FIELD, COMPLETED_FIELDS }

/** The pin field's listener holder (the name OtpFragment uses). */
class PinField private constructor() {
    interface OnTextCompleteListener {
        /** The last box was filled with [enteredText]. */
        fun onTextComplete(enteredText: String)
        /**
         * Called after every edit, before any completion call.
         */
        fun onTextChanged()
    }
}

/**
 * An edit text drawn as [numberOfFields] boxes, one digit each; subclasses draw the boxes with the
 * paints and sizes here. Filling the last box calls the complete listener.
 */
abstract class BasePinField(context: Context, attr: AttributeSet) : AppCompatEditText(context, attr) {
    var numberOfFields = 4
    var distanceInBetween = -1f
    /**
     * In pixels, so 16dp is 32px at density 2.
     */
    val defaultDistanceInBetween = dpToPx(16f)
    var lineThickness = dpToPx(1f)
    var highLightThickness = dpToPx(2f)
    var fieldMode = FieldMode.CURRENT_FIELD
    var showCursor = true
    // Renamed on the JVM: TextView has its own setCursorVisible.
    @set:JvmName("setBlinkCursorVisible") @get:JvmName("getBlinkCursorVisible")
    var cursorVisible = false
    var lastBlinkTime = 0L
    val blinkInterval = 500L
    private var listener: PinField.OnTextCompleteListener? = null

    /**
     * The stroke widths are copied from lineThickness and highLightThickness when these paints are
     * built.
     */
    val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.GRAY; strokeWidth = lineThickness }
    val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.rgb(11, 110, 79); strokeWidth = highLightThickness }
    val fieldBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = Color.WHITE }
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textAlign = Paint.Align.CENTER; textSize = dpToPx(20f) }
    /**
     * Copies the text paint's settings, then makes the colour light grey.
     */
    val hintPaint = Paint(textPaint).apply { color = Color.LTGRAY }

    /**
     * Zero before layout. A 400px-wide field with 4 boxes gives 100px per box.
     */
    val singleFieldWidth: Float
        get() = width.toFloat() / numberOfFields

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // The cap uses numberOfFields as it is at construction, which is 4.
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        setBackgroundColor(Color.TRANSPARENT)
        setTextColor(Color.TRANSPARENT)
        isCursorVisible = false
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // For example, typing the fourth digit of 1234 calls onTextChanged, then
            // onTextComplete with 1234, while deleting a digit calls only onTextChanged. With no
            // listener set, both calls are skipped.
            override fun afterTextChanged(s: Editable?) {
                listener?.onTextChanged()
                if (s != null && s.length == numberOfFields) listener?.onTextComplete(s.toString())
                invalidate()
            }
        })
    }

    /**
     * Null past the typed text: with 12 entered, index 3 gives null.
     */
    fun getCharAt(index: Int): Char? = text?.getOrNull(index)

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnTextCompleteListener(listener: PinField.OnTextCompleteListener) {
        this.listener = listener
    }

    fun setFieldBgColor(color: Int) {
        fieldBgPaint.color = color
        invalidate()
    }

    override fun setHighlightColor(color: Int) {
        super.setHighlightColor(color)
        // TextView's constructor calls this before the paints exist.
        @Suppress("SENSELESS_COMPARISON")
        if (highlightPaint == null) return
        highlightPaint.color = color
        invalidate()
    }
}
