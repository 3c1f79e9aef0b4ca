/*
 * Lets the fragment manager build the authentication screens by direct constructor calls.
 * instantiate compares the requested class name with each known fragment's fully qualified name
 * and returns a fresh instance on a match, so each of these screens is created with a no-argument
 * constructor.
 */
package auth

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.passwordreset.ResetPasswordFragment
import com.velremex.authentication.ui.login.LoginFragment
import com.velremex.authentication.ui.otp.OtpFragment
import com.velremex.authentication.ui.passwordChange.ChangePasswordFragment
import com.velremex.authentication.ui.passwordChange.NewPasswordFragment
import com.velremex.authentication.ui.pin.PinFragment
import com.velremex.authentication.ui.verify.VerifyFragment
import com.velremex.authentication.ui.welcome.WelcomeFragment

class AuthFragmentFactory: FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Matching uses Class.name, so each branch follows its fragment class if that class is
        // moved, as long as the import is updated.
        return when(className) {
            WelcomeFragment::class.java.name -> { WelcomeFragment() }
            VerifyFragment::class.java.name -> { VerifyFragment() }
            OtpFragment::class.java.name -> { OtpFragment() }
            PinFragment::class.java.name -> { PinFragment() }
            LoginFragment::class.java.name -> { LoginFragment() }
            ChangePasswordFragment::class.java.name -> { ChangePasswordFragment() }
            ResetPasswordFragment::class.java.name -> { ResetPasswordFragment() }
            NewPasswordFragment::class.java.name -> { NewPasswordFragment() }
            else -> {
                // Any other name falls back to FragmentFactory's default reflective creation,
                // which needs a public no-argument constructor.
                super.instantiate(classLoader, className)
            }
        }
    }
}
