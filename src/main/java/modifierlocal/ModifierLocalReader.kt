package modifierlocal

/**
 * Reads the values of [ModifierLocal]s.
 */
interface ModifierLocalReader {
    /**
     * Gets the [ModifierLocal] with the provided [key]
     */
    fun <T> getModifierLocal(key: ModifierLocal<T>): T
}
