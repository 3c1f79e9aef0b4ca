package app.dashboard

import app.codec.CompareUtils
import com.velremex.mutti.models.ui.ProgramUI

/**
 * Orders programs by their featured flag, descending.
 */
internal class FeaturedComparator : Comparator<ProgramUI> {
    override fun compare(a: ProgramUI, b: ProgramUI): Int {
        // Swapping the arguments, b before a, reverses the natural order, giving descending.
        return CompareUtils.compareValues(b.featured, a.featured)
    }
}
