/*
 * Models one side of a size as either undefined or a positive pixel count.
 */
package app.size

sealed class Dimension {
    // An undefined size.
    object Undefined : Dimension() {
        override fun toString(): String = "Dimension.Undefined"
    }

    // A size in pixels.
    class Px(val px: Int) : Dimension() {
        init {
            // Zero or negative values throw here, so callers check for a positive value before
            // building a Px.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean = other is Px && this.px == other.px
        override fun hashCode(): Int = this.px
        /**
         * Prints only the number, so Px(42) shows as 42.
         */
        override fun toString(): String = px.toString()
    }

}
