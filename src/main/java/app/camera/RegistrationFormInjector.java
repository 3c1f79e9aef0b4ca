/*
 * Declares a no-argument callback that runs registration form injection.
 */
package app.camera;

public interface RegistrationFormInjector {
    void injectRegistrationForm();
}
