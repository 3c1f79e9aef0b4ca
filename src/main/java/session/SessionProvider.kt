/*
 * As a fun interface it accepts a lambda, and each call asks for the store anew.
 */
package session

import app.preferences.SharedPrefsStore

/**
 * Gives the preference store that holds the session, read when needed.
 */
fun interface SessionProvider {
    fun sharedPrefsStore(): SharedPrefsStore
}
