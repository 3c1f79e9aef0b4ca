/*
 * Pre-draw callback that waits until the view has a usable size. It then unregisters itself and
 * resumes the suspended resolveSize caller.
 */
package app.size

import android.view.View
import android.view.ViewTreeObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PreDrawListener<T: View>(private val view: ViewSizeResolver<T>,private val observer: ViewTreeObserver,private val continuation: Continuation<Size>)
    :ViewTreeObserver.OnPreDrawListener{
    private var resumed = false

    override fun onPreDraw(): Boolean {
        // Returning true lets every frame draw. While the size is still unresolved, the listener
        // just stays registered for the next pass.
        val size = ViewSizeResolver.resolveSizeOrNull(view) ?: return true
        ViewSizeResolver.removePreDrawListener(view,observer,this)
        // The flag ensures the continuation is resumed at most once, since a continuation cannot
        // be resumed twice.
        if(!resumed) {
            resumed = true
            continuation.resume(size)
        }
        return true
    }
}
