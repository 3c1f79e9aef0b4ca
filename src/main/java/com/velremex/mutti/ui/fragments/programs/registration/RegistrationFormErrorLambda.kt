/*
 * Wraps a message string as a callback that shows it in an error dialog on the fragment's
 * activity.
 */
package com.velremex.mutti.ui.fragments.programs.registration

import com.velremex.mutti.R
import dialogs.ErrorDisplay

class RegistrationFormErrorLambda(private val fragment: RegistrationFormFragment) :
    (String) -> Unit {
    override fun invoke(it: String) {
        // Runs only while the fragment is attached, because requireActivity throws otherwise.
        ErrorDisplay.show(
            context = fragment.requireActivity(),
            message = it,
            error = fragment.getString(R.string.error_message)
        )
    }
}
