/*
 * Entry point that the base sign-up fragment casts its generated component to for injection.
 */
package app.signup;

import com.velremex.authentication.ui.signUp.SignUpFragment;

public interface SignUpInjector {
    void inject(SignUpFragment app);
}
