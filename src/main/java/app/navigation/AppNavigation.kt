package app.navigation

/** The navigation a screen is given (LoginFragment's `navigation`). */
interface AppNavigation
