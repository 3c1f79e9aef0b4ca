/*
 * Initial extends Error with an empty message and Success extends Submitted, so an is Error check
 * also matches Initial and is Submitted matches Success.
 */
package app.history

/**
 * State of the program application screen and of its submission (SubmitProgramsApplicationUseCase).
 * The form is drawn for Error, and for Initial, which is the form before anything went wrong.
 */
sealed class ProgramApplicationState {
    object Loading : ProgramApplicationState()
    open class Error(val message: String) : ProgramApplicationState()
    class Initial : Error("")
    open class Submitted : ProgramApplicationState()
    class Success : Submitted()
    object Idle : ProgramApplicationState()
}
