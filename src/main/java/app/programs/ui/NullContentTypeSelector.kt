/*
 * A single stateless object, so every caller shares the same instance.
 */
package app.programs.ui

/**
 * Ignores its argument and returns null for every item, so all cells share one content type.
 */
object NullContentTypeSelector : (Any?) -> Any? {
    override fun invoke(programUI: Any?): Any? {
        return null
    }
}
