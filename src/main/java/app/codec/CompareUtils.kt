/*
 * Delegates to Kotlin's compareValues, where null sorts before any non-null value.
 */
package app.codec

/** kotlin's compareValues under the name FeaturedComparator calls. */
object CompareUtils {
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
