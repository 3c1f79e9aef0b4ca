package com.velremex.authentication.ui.signUp

import app.ui.ActivityHelper

/** The sign-up error dialog: the host's message with its title. */
fun ActivityHelper.showErrorDialog(message: String, title: String) = showMessage(message, title)
