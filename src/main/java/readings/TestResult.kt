package readings

/** A reading as the home screen shows it. */
typealias TestResult = app.ui.history.TestDisplayData
