/*
 * Resolves to a square of the display's longer side, reading the metrics on each call. A 1080x2400
 * screen gives Size(Px(2400), Px(2400)) in either orientation.
 */
package app.size

import android.content.Context
import kotlin.math.max

data class ScreenSizeResolver(private val context: Context):SizeResolver {
    private val size:Size get(){
        val displayMetrics  = context.resources.displayMetrics
        val maxDimension = max(displayMetrics.widthPixels,displayMetrics.heightPixels)
        val dim = Dimension.Px(maxDimension )
        return Size(dim,dim)
    }
    override suspend fun getSize(): Size = size

}
