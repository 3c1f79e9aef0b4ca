package modifierlocal

/**
 * The key used to access [ModifierLocal] data from a [ModifierLocalNode].
 */
sealed class ModifierLocal<T>(
    /**
     * Creates the default value for this key.
     */
    val defaultFactory: () -> T,
)
