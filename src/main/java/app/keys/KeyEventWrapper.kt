/*
 * Wraps an Android KeyEvent, and equality, hash and text all delegate to that wrapped event.
 */
package app.keys

import android.view.KeyEvent

class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {
    override fun equals(other: Any?): Boolean {
        return other is KeyEventWrapper && this.nativeKeyEvent == other.nativeKeyEvent
    }

    override fun hashCode() = nativeKeyEvent.hashCode()
    override fun toString() =
        "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
