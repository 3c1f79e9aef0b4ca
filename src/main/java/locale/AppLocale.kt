/*
 * Wraps a PlatformLocale and compares by language tag, so instances over different platform
 * locales with the same tag are equal.
 */
package locale

class AppLocale(val platformLocale: PlatformLocale) {

    fun languageTag() = platformLocale.languageTag()

    override fun equals(other: Any?): Boolean {
        if (other == null) return false // check for null
        if (other !is AppLocale) return false // check if the argument is of the AppLocale type
        return this === other || this.languageTag() == other.languageTag() // same instance or same language tag
    }

    /**
     * Hashes the tag that equals compares, keeping both consistent.
     */
    override fun hashCode(): Int {
        return languageTag().hashCode()
    }

    override fun toString(): String {
        return languageTag()
    }
}
