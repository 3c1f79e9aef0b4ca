/*
 * A sealed set of three singleton actions, so that code matching on them can cover every case.
 */
package app.auth

sealed class AuthAction {

    object LoggedInAction : AuthAction()

    object BackAction : AuthAction()

    object OpenOtpAction : AuthAction()

}
