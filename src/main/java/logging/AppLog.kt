/*
 * Wraps Log under the tag Mutti unless a tag is given. log, d and debug all write at debug level,
 * and log takes any value through toString, so null prints as the text null.
 */
package logging

import android.util.Log

/** The app's debug log. */
object AppLog {
    private const val TAG = "Mutti"

    @JvmStatic
    fun log(message: Any?) {
        Log.d(TAG, message.toString())
    }

    fun d(message: String) = log(message)

    fun debug(message: String) = log(message)

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun error(e: Throwable) {
        Log.e(TAG, e.message, e)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
