package app.authentication.verify

/** The verify screen's state under the name its screen uses. */
typealias UiState = VerifyState
