package modifierlocal

/**
 * Creates an instance of [ModifierLocal].
 *
 * [defaultFactory] lambda to create a default value.
 */
class ModifierLocalWithDefault<T>(
    defaultFactory: () -> T,
) : ModifierLocal<T>(defaultFactory)
