package app.signup

import android.os.Bundle
import app.update.NavControllerHelper
import com.velremex.authentication.models.User
import com.velremex.authentication.ui.signUp.SignUpFragment
import com.velremex.mutti.R
import network.ApiResult

/**
 * Acts on sign-up results: a null result is ignored, and ordinals other than 0, 1 and 2 do
 * nothing.
 */
class SignUpResultObserver(private val fragment: SignUpFragment) : Function1<ApiResult<User>?, Unit> {
    override fun invoke(result: ApiResult<User>?) {
        if (result != null) {
            when (result.status.ordinal) {
                2 -> fragment.host?.showLoading()
                1 -> {
                    fragment.host?.hideLoading()
                    fragment.handleSignUpResult(result)
                }
                0 -> {
                    fragment.host?.hideLoading()
                    // Overwrites the status on the delivered result object itself, so anything
                    // holding the same object afterwards sees 4.
                    result.status = ApiResult.Status.HANDLED
                    val user = result.data
                    // Without user data it falls back to handleSignUpResult instead of navigating.
                    if (user != null) {
                        val phone = user.username
                        val fragment2 = fragment
                        val countryCode = fragment2.countryNameCode
                        val navController = NavControllerHelper.findNavController(fragment2)
                        // The verify screen receives the username under "signupPhoneNumber".
                        val bundle = Bundle()
                        bundle.putString("signupPhoneNumber", phone)
                        bundle.putString("countryCode", countryCode/* appended to new bundle */)
                        navController.navigate(R.id.action_signUpFragment_to_verifyFragment, bundle, null)
                    } else {
                        fragment.handleSignUpResult(result)
                    }
                }
            }
        }
    }
}
