package app.ui.history

/**
 * Every field defaults to empty, and an empty resultUnit hides the row.
 */
data class TestDisplayData(
    val resultUnit: String = "",
    val result: String = "",
    val unit: String = "",
    val date: String = "",
    val category: String = "",
    val testInterpretation: String = "",
    val testTypeInterpretation: String = ""
) {
    companion object {
        /** As the formatter builds it: result with unit, bare value, level and meal time. */
        operator fun invoke(result: String, subtitle: String, status: String, date: String = "", unit: String = "",
                            category: String = "", mealTime: String? = "") =
            TestDisplayData(result, subtitle, unit, date, category, status, mealTime.orEmpty())
    }
}
