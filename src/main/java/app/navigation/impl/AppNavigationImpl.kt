package app.navigation.impl

import androidx.fragment.app.Fragment
import app.navigation.AppNavigation

/** Navigation bound to the fragment it was built for: callers navigate from [host]. */
open class AppNavigationImpl(val host: Fragment) : AppNavigation
