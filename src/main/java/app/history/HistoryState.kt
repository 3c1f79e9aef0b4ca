package app.history

/**
 * State of the program application screen and of its submission (SubmitProgramsApplicationUseCase).
 * The form is drawn for Error, and for Initial, which is the form before anything went wrong.
 */
sealed class HistoryState {
    object Loading : HistoryState()
    open class Error(val message: String) : HistoryState()
    class Initial : Error("")
    open class Submitted : HistoryState()
    class Success : Submitted()
    object Ideal : HistoryState()
}
