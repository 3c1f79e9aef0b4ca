package app.auth

/**
 * Token loading states: InitialState holds an error message, SuccessState the token.
 */
sealed class TokenState {
    object LoadingState : TokenState()

    data class InitialState(var errorMessage: String = ""): TokenState()

    data class SuccessState(var token: String = ""): TokenState()

}
