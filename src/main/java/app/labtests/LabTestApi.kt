package app.labtests

import app.preferences.SharedPrefsStore

/**
 * Holds the preferences for the lab-test data layer; the repository and the reading worker keep it.
 */
class LabTestApi(val prefs: SharedPrefsStore)
