/*
 * Builds the navigation action from the welcome screen to login, carrying the given PIN state.
 */
package app.welcome

import com.velremex.authentication.PinState

class WelcomeFragmentDirections private constructor() {
	companion object {
		fun actionWelcomeFragmentToLoginFragment(pinState: PinState): ActionWelcomeFragmentToLoginFragment =
				ActionWelcomeFragmentToLoginFragment(pinState)
	}
}
