package extensions

import android.view.View

/** [dp] in pixels at this view's display density. */
fun View.dpToPx(dp: Float): Float = dp * resources.displayMetrics.density
