/*
 * Holds the fixed, ordered list of preset filters, one for each DateRange value, each with an
 * English title.
 */
package app.labs.model

object FilterPresets {
    val filters: List<Filter> = listOf(
        Filter("All", DateRange.ALL),
        Filter("Today", DateRange.TODAY),
        Filter("This Week", DateRange.THIS_WEEK),
        Filter("This Month", DateRange.THIS_MONTH),
        Filter("This Year", DateRange.THIS_YEAR)
    )
}
