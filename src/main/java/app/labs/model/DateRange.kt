/*
 * Names the date spans a filter can pick, from no limit to the current year.
 */
package app.labs.model

enum class DateRange {
    ALL,
    TODAY,
    THIS_WEEK,
    THIS_MONTH,
    THIS_YEAR
}
