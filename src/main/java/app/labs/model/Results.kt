/*
 * Holds a whole-number value with its unit name, compared by value.
 */
package app.labs.model

data class Results(
    val value: Int,
    val unitName: String
)
