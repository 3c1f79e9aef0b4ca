package app.ui.bloodpressure

/**
 * Submitting has no data. Success carries the interpretation, and Error an optional message.
 */
sealed class SubmitResult {
    object Submitting : SubmitResult()
    data class Success(val interpretation: String) : SubmitResult()
    data class Error(val message: String?) : SubmitResult()

    /** Nothing submitted yet: the state a screen starts in. */
    object Idle : SubmitResult()

    companion object {
        operator fun invoke(): SubmitResult = Idle
    }
}
