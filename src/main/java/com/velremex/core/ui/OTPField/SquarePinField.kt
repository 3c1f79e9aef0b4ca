/*
 * Draws a PIN entry field as a row of square boxes, one per digit, each centred vertically and
 * optionally given rounded corners. The constructor reads the corner radius from the theme
 * attributes. onDraw then walks every slot and layers on top of each other the background fill,
 * the border, the typed character, the hint character, a blinking cursor and a mode-dependent
 * highlight. While the view is focused, the cursor schedules delayed redraws to keep blinking.
 */
package com.velremex.core.ui.OTPField

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.velremex.mutti.R
import extensions.dpToPx
import pinfield.BasePinField
import pinfield.FieldMode

class SquarePinField : BasePinField {
    /**
     * Inset in pixels, converted from dp, that shortens the cursor line at both ends.
     */
    private val highlightPadding = dpToPx(5f)
    private var cornerRadius = 0f

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        // Index 0 of the SquarePinField styleable holds the radius; when it is absent the current
        // 0 is kept, which gives square corners. The recycle in finally releases the TypedArray
        // even if the read throws.
        val styleable = context.theme.obtainStyledAttributes(attr, R.styleable.SquarePinField, 0, 0)
        try {
            setCornerRadius(styleable.getDimension(0, cornerRadius))
        } finally {
            styleable.recycle()
        }
    }

    private fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        invalidate()
    }

    fun drawPinBox(canvas: Canvas?, left: Float, top: Float, right: Float, bottom: Float, foreground: Paint) {
        // Any radius above 0 rounds the corners; 0 or a negative value draws a plain rectangle.
        if (cornerRadius> DEFAULT_FIELD_INDEX) canvas?.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, foreground)
        else canvas?.drawRect(left, top, right, bottom, foreground)
    }

    override fun onDraw(canvas: Canvas) {
        repeat(numberOfFields) { i ->
            val left = singleFieldWidth * i + (if(distanceInBetween != -1f) distanceInBetween else defaultDistanceInBetween) / 2
            val right = singleFieldWidth * i + singleFieldWidth - (if(distanceInBetween != -1f) distanceInBetween else defaultDistanceInBetween) / 2
            // The height is made equal to the width, so each box is square and centred on the
            // view's vertical midline.
            val top = height / 2 - (right - left) / 2
            val bottom = height / 2 + (right - left) / 2
            val baseline = top + (bottom - top) / 2 + lineThickness
            val x = left + (right - left) / 2
            val y = baseline + textPaint.textSize / 4
            val char = getCharAt(i)
            // The fill is drawn first so the border and the text land on top of it.
            drawPinBox(canvas, left, top, right, bottom, fieldBgPaint)

            // In ALL_FIELDS mode, every box gets the highlight border while the view has focus.
            if(fieldMode == FieldMode.ALL_FIELDS && hasFocus())
                drawPinBox(canvas, left, top, right, bottom, highlightPaint)
            else
                drawPinBox(canvas, left, top, right, bottom, fieldPaint)

            if(char != null) {
                canvas?.drawText(char.toString(), x, y, textPaint)
            }

            // The hint is shown only while no real text is entered and the field is not focused
            val showHint = (text!!.isEmpty() || text!!.isBlank())
                    && !isFocused && hint?.isNotBlank() == true && hint!!.isNotEmpty()

            if(showHint) {
                // getOrNull skips slots beyond the hint's length instead of throwing.
                val hintChar = hint!!.getOrNull(i)
                hintChar?.let {
                    canvas?.drawText(it.toString(), x, y, hintPaint)
                }
            }

            // The cursor goes in the next empty slot, at index text length, with null text treated
            // as 0. When all fields are filled, no slot matches and no cursor is drawn.
            if (hasFocus() && i == text?.length?: DEFAULT_FIELD_INDEX && showCursor) {
                val bottomPadding = highLightThickness + highlightPadding
                val top = top + bottomPadding
                val bottom = bottom - bottomPadding
                val paint = highlightPaint

                // Toggle the cursor visibility every 500 ms
                if (System.currentTimeMillis() - lastBlinkTime > 500L) {
                    cursorVisible = !cursorVisible
                    lastBlinkTime = System.currentTimeMillis()
                }

                if (cursorVisible) {
                    canvas?.drawLine(x, top, x, bottom, paint)
                }
                // Requests the next frame so the 500 ms toggle check runs again. Without it, the
                // cursor would stop blinking.
                postInvalidateDelayed(blinkInterval)
            }

            fun drawHighlight(){
                drawPinBox(canvas, left, top, right, bottom, highlightPaint)
            }

            // Drawn last so it overrides the border: CURRENT_FIELD outlines the next empty slot,
            // and COMPLETED_FIELDS outlines every filled slot.
            if(hasFocus() && fieldMode != FieldMode.NO_FIELDS) {
                if(fieldMode == FieldMode.CURRENT_FIELD && i == text?.length?: DEFAULT_FIELD_INDEX)
                    drawHighlight()
                else if((fieldMode == FieldMode.COMPLETED_FIELDS) && i < text?.length?: DEFAULT_FIELD_INDEX){
                    drawHighlight()
                }
            }
        }
    }
    companion object {
        /**
         * Serves both as the fallback text length and as the corner-radius threshold.
         */
        const val DEFAULT_FIELD_INDEX = 0
    }
}
