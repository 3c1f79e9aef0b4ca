package lorritia

/**
 * Three singleton states that carry no data.
 */
sealed class LorriTiaState2 {
    object Success : LorriTiaState2()
    object Loading : LorriTiaState2()
    object Failure : LorriTiaState2()
}
