/*
 * Two-value enum with a START and a FINISH constant.
 */
package app.ui.loading

enum class Phase {
    START,
    FINISH
}
