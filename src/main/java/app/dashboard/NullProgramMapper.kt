package app.dashboard

/** Mapper that always returns null. Mirrors `{ null }`. */
internal object NullProgramMapper : (Any?) -> Any? {
    /**
     * Ignores its argument, so every input, including null, maps to null.
     */
    override fun invoke(value: Any?): Any? = null
}
