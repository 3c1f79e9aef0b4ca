/*
 * Maps each sign-up result onto the fragment's loading indicator, error handling or navigation.
 * LOADING shows loading. ERROR hides it and passes the result to handleSignUpResult. SUCCESS hides
 * it, marks the result HANDLED and, when a user is present, opens the verify screen. Any other
 * status, including HANDLED, falls through without effect.
 */
package app.signup

import android.os.Bundle
import app.update.NavControllerHelper
import com.velremex.authentication.models.User
import com.velremex.authentication.ui.signUp.SignUpFragment
import com.velremex.mutti.R
import network.ApiResult

/**
 * Acts on sign-up results: a null or HANDLED result is ignored.
 */
class SignUpResultObserver(private val fragment: SignUpFragment) : Function1<ApiResult<User>?, Unit> {
    override fun invoke(result: ApiResult<User>?) {
        if (result != null) {
            when (result.status) {
                // When the fragment has no host, the safe call skips showing loading.
                ApiResult.Status.LOADING -> fragment.host?.showLoading()
                ApiResult.Status.ERROR -> {
                    fragment.host?.hideLoading()
                    fragment.handleSignUpResult(result)
                }
                ApiResult.Status.SUCCESS -> {
                    fragment.host?.hideLoading()
                    // Overwrites the status on the delivered result object itself, so anything
                    // holding the same object afterwards sees HANDLED.
                    result.status = ApiResult.Status.HANDLED
                    val user = result.data
                    if (user != null) {
                        // The user's username is sent to the verify screen as its phone number.
                        val phone = user.username
                        val countryCode = fragment.countryNameCode
                        val navController = NavControllerHelper.findNavController(fragment)
                        val bundle = Bundle()
                        bundle.putString("signupPhoneNumber", phone)
                        bundle.putString("countryCode", countryCode)
                        navController.navigate(R.id.action_signUpFragment_to_verifyFragment, bundle, null)
                    } else {
                        // A SUCCESS without user data reaches handleSignUpResult with its status
                        // already set to HANDLED.
                        fragment.handleSignUpResult(result)
                    }
                }
                else -> {}
            }
        }
    }
}
