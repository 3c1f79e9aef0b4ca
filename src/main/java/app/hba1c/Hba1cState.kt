/*
 * Models the three HbA1c screen states; the companion factories just build InputState with a
 * message or SuccessState with a reading.
 */
package app.hba1c

sealed class Hba1cState {
    object Loading : Hba1cState()
    data class InputState(val inputFieldErrorMsg: String = "") : Hba1cState()
    data class SuccessState(val reading: Double) : Hba1cState()

    companion object {
        fun InputError(message: String): Hba1cState = InputState(message)
        fun Success(reading: Double): Hba1cState = SuccessState(reading)
    }
}
