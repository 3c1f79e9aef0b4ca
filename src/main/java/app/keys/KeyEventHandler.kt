/*
 * Declares the two callbacks through which a native KeyEvent is delivered and handled.
 */
package app.keys

import android.view.KeyEvent

import m2.h_2

interface KeyEventHandler : h_2 {
    fun onKeyEvent(keyEvent: KeyEvent): Boolean
    fun onPreKeyEvent(keyEvent: KeyEvent): Boolean
}
