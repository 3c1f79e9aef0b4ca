/*
 * Cancellation handler for resolveSize. Whatever the cause, including null, it unregisters the
 * pre-draw listener, so a cancelled wait leaves no listener on the view.
 */
package app.size

import android.view.View
import android.view.ViewTreeObserver

class PreDrawRemover<T:View>(private val view: ViewSizeResolver<T>,private val observer: ViewTreeObserver,private val listener:ViewTreeObserver.OnPreDrawListener):(Throwable?)->Unit {
    override fun invoke(cause: Throwable?) {
        ViewSizeResolver.removePreDrawListener(view,observer,listener)

    }
}
