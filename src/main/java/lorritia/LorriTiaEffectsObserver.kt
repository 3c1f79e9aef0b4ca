/*
 * Turns one-shot events from the fragment's view model into back navigation, a dial intent or
 * navigation to the registration form. The observe method collects events only while the fragment
 * is at least STARTED. repeatOnLifecycle cancels collection when the fragment drops below that
 * state and starts it again on return, so observe suspends until the lifecycle is destroyed.
 */
package lorritia

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.navigation.CountryPhoneNumbers
import androidx.navigation.fragment.findNavController
import com.velremex.mutti.ui.fragments.programs.featured.LorriTiaFragment

class LorriTiaEffectsObserver(
    private val fragment: LorriTiaFragment
) {

    suspend fun observe() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.events.collect {
                when(it) {
                    // The safe call makes this a no-op when findNavHost returns null.
                    LorriTiaEvent.NavigateBack -> fragment.findNavHost()?.popBackStack()
                    LorriTiaEvent.OpenDialer -> {
                        // Dial the phone number configured for the patient's country
                        val patient = fragment.prefManager.getPatient()
                        // A missing patient or country gives an empty lookup key; with no matching
                        // entry the URI is a bare "tel:" and the dialer opens without a number.
                        val countryCode = patient?.countryAlpha2 ?: ""
                        val callUri = "tel:${CountryPhoneNumbers.countryPhoneNumbers[countryCode] ?: ""}"
                        val intent : Intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse(callUri)
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call.
                        fragment.startActivity(intent)
                    }
                    // The current program is passed on through the action, which stores it in the
                    // navigation Bundle.
                    LorriTiaEvent.OpenRegistrationForm -> fragment
                        .findNavController()
                        .navigate(ActionLorriTiaToRegistrationForm(fragment.program))
                    else -> Unit
                }
            }
        }
    }

}
