/*
 * Reads moduleConfig afresh on every access, so it never holds its own copy.
 */
package app.core

import modules.ModuleConfig
import modules.moduleConfig

/** The module config under the name the store web view reads it by. */
object ConfigHolder {
    val config: ModuleConfig? get() = moduleConfig
}
