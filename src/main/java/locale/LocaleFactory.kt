/*
 * Creates platform locales from language tags and produces locale formatters.
 */
package locale

interface LocaleFactory {
    fun forLanguageTag(tag: String): PlatformLocale
    fun createFormatter(): LocaleFormatter
}
