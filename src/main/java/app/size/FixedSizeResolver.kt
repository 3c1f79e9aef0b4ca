/*
 * Returns the size it was built with on every call, without suspending.
 */
package app.size

data class FixedSizeResolver(private val size: Size): SizeResolver {
    override suspend fun getSize(): Size = size
}
