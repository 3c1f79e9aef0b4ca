/*
 * Adapts two optional, replaceable lambdas to KeyEventHandler, wrapping each event in a new
 * KeyEventWrapper; a missing handler reports false.
 */
package app.keys

import android.view.KeyEvent

import s1.f_2

class KeyEventListener(
    var preKeyHandler: ((KeyEventWrapper) -> Boolean)?,
    var keyHandler: ((KeyEventWrapper) -> Boolean)?
)
    : f_2.c_2(),
    KeyEventHandler {
    override fun onKeyEvent(keyEvent: KeyEvent) =
        keyHandler?.invoke(KeyEventWrapper(keyEvent)) ?: false

    override fun onPreKeyEvent(keyEvent: KeyEvent) =
        preKeyHandler?.invoke(KeyEventWrapper(keyEvent)) ?: false
}
