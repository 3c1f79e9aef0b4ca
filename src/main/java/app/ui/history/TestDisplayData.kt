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
)
