package routing

import androidx.fragment.app.Fragment
import app.navigation.impl.AppNavigationImpl

/** The login screen's navigation (FragmentComponent.injectLoginFragment). */
class LoginNavigator(fragment: Fragment) : AppNavigationImpl(fragment)
