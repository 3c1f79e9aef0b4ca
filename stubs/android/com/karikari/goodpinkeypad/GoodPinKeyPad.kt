// Stand-in for the GoodPinKeyPad library (com.karikari.goodpinkeypad), which no registry here
// serves: a plain 4-digit keypad view with only the members the app calls (LoginFragment and the
// back-press click, `b()`). Digits 1-9 and 0 are buttons; four dots show how many are entered; a
// full PIN goes to the listener's onInput; the error text shows under the dots.
package com.karikari.goodpinkeypad

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** The keypad's listener: onInput gets the PIN once four digits are entered. */
interface KeyPadListener {
    fun onInput(s: String?)
    fun onConfirm()
    fun onCancel()
}

class GoodPinKeyPad @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val pinLength = 4
    private val entered = StringBuilder()
    private val dots = TextView(context).apply { gravity = Gravity.CENTER; textSize = 28f }
    private val error = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.RED); visibility = View.GONE }
    private val keys = ArrayList<Button>()
    private var listener: KeyPadListener? = null

    init {
        orientation = VERTICAL
        addView(dots)
        addView(error)
        listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf("0")).forEach { row ->
            addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER
                row.forEach { digit -> addView(Button(context).apply { text = digit; setOnClickListener { press(digit) } }.also { keys += it }) }
            })
        }
        showDots()
    }

    private fun press(digit: String) {
        if (entered.length >= pinLength) return
        error.visibility = View.GONE
        entered.append(digit)
        showDots()
        if (entered.length == pinLength) listener?.onInput(entered.toString())
    }

    private fun showDots() {
        dots.text = (0 until pinLength).joinToString(" ") { if (it < entered.length) "●" else "○" }
    }

    /** Deletes the last digit (the back-press view's click). */
    fun b() {
        if (entered.isNotEmpty()) entered.setLength(entered.length - 1)
        error.visibility = View.GONE
        showDots()
    }

    fun setTypeFace(typeface: Typeface?) {
        keys.forEach { it.typeface = typeface }
        error.typeface = typeface
    }

    fun setErrorText(text: String) {
        error.text = text
    }

    fun setBackPressView(view: View) = view.setOnClickListener { b() }

    /** Shows the error text and empties the pad for a new entry. */
    fun setErrorIndicators(show: Boolean) {
        error.visibility = if (show) View.VISIBLE else View.GONE
        if (show) entered.setLength(0)
        showDots()
    }

    fun setKeyPadListener(listener: KeyPadListener) {
        this.listener = listener
    }
}
