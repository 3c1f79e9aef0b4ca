package app.auth

/**
 * Requests to the auth flow; each is a stateless singleton.
 */
sealed class AuthAction {

    object ResetAction : AuthAction()

    object RefreshAction : AuthAction()

    object StartAction : AuthAction()

}
