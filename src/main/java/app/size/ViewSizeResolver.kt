/*
 * Works out a view's pixel size, suspending until a pre-draw pass if the view has no usable size
 * yet. resolveSize first tries resolveSizeOrNull. On null it registers a PreDrawListener that
 * later resolves again and resumes the caller, plus a PreDrawRemover that unregisters the listener
 * on cancellation.
 */
package app.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

interface ViewSizeResolver<T : View> : SizeResolver {
    val view: T
    val subtractPadding: Boolean

    companion object ViewSizeUtils {
        // Returns null while the view has no usable width or height yet.
        @Suppress("NOTHING_TO_INLINE")
        inline fun <T : View> resolveSizeOrNull(
            weakView: ViewSizeResolver<T>
        ): Size? {
            // Missing layout params count as MATCH_PARENT, so the dimension then comes from the
            // laid-out view size.
            val widthParams = weakView.view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            val width = resolveDimension(
                widthParams,
                weakView.view.width,
                if (weakView.subtractPadding) weakView.view.paddingLeft + weakView.view.paddingRight else 0
            ) ?: return null
            val heightParams = weakView.view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            val height = resolveDimension(
                heightParams,
                weakView.view.height,
                if (weakView.subtractPadding) weakView.view.paddingTop + weakView.view.paddingBottom else 0
            ) ?: return null
            return Size(width, height)
        }

        @Suppress("NOTHING_TO_INLINE")
        inline fun resolveDimension(
            param: Int,
            viewSize: Int,
            padding: Int
        ): Dimension? {
            return when (param) {
                // WRAP_CONTENT has no fixed size, so the result is Undefined even after layout.
                ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                else -> {
                    // A fixed layout size wins: width 200 with padding 20 gives Px(180).
                    // MATCH_PARENT (-1), or a padding larger than the param, gives a non-positive
                    // value and falls through to the measured size. For example, a view width of
                    // 300 minus 20 gives Px(280), while a view not yet laid out (0) gives null.
                    val paramSize = param - padding
                    if (paramSize > 0) return Dimension.Px(paramSize)

                    val actualSize = viewSize - padding
                    if (actualSize > 0) Dimension.Px(actualSize) else null
                }
            }
        }

        @Suppress("NOTHING_TO_INLINE")
        inline fun <T : View> removePreDrawListener(
            weakView: ViewSizeResolver<T>,
            observer: ViewTreeObserver,
            listener: ViewTreeObserver.OnPreDrawListener,
        ) {
            // A dead observer can no longer be used, so the listener is removed from the view's
            // current observer instead.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(listener)
            } else {
                weakView.view.viewTreeObserver.removeOnPreDrawListener(listener)
            }
        }

        // Waits for a pre-draw pass when the view has no size yet.
        suspend inline fun <T : View> resolveSize(weakView: ViewSizeResolver<T>): Size =
            resolveSizeOrNull(weakView) ?: suspendCancellableCoroutine { cont ->
                val vto = weakView.view.viewTreeObserver
                val preDrawListener = PreDrawListener(weakView, vto, cont)

                vto.addOnPreDrawListener(preDrawListener)
                // Registration comes first so that cancellation, whenever it happens, can remove
                // the same listener instance.
                cont.invokeOnCancellation(PreDrawRemover(weakView, vto, preDrawListener))
            }
    }
}
