package navigation

/** Navigation of the signed-in screens (SettingsFragment's `navigation`). */
interface Navigator {
    /** Ends the session and opens the welcome screen. */
    fun logout()
}
