/*
 * Sealed UI states: loading, initial with an error message, and success carrying a token.
 */
package app.auth

sealed class UiState {
    object LoadingState : UiState()

    data class InitialState(var errorMessage: String = ""): UiState()

    data class SuccessState(var token: String = ""): UiState()

}
