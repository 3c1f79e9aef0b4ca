/*
 * Concrete view resolver that hands itself to the shared resolveSize logic; as a data class, it
 * compares equal by view and padding flag.
 */
package app.size

import android.view.View

data class ViewSizeResolverImpl<T: View>(override val view: T, override val subtractPadding: Boolean): ViewSizeResolver<T> {
   override suspend fun getSize(): Size = ViewSizeResolver.resolveSize(this)

}
