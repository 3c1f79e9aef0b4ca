/*
 * Resumes a suspended coroutine with the result of a WebView script evaluation, cast to String.
 */
package app.webview

import android.webkit.ValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class EvaluateCallback<T>(private val continuation: Continuation<String>): ValueCallback<T> {
    override fun onReceiveValue(value: T) {
        continuation.resume(value as String)
    }
}
