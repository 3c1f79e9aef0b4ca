/*
 * Contract for supplying a Size; an implementation may return at once or suspend.
 */
package app.size

interface SizeResolver {
    suspend fun getSize(): Size
}
