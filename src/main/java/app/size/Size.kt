/*
 * Holds a width and a height Dimension. As a data class, two Size values are equal when both
 * fields match, so UNDEFINED can be checked with ==.
 */
package app.size

data class Size(val width: Dimension, val height: Dimension) {
    companion object {
        /**
         * Shared instance with both width and height undefined.
         */
        val UNDEFINED = Size(Dimension.Undefined, Dimension.Undefined)
    }

    override fun toString(): String = "Size(width=$width, height=$height)"
}
