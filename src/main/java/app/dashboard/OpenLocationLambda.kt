/*
 * Opens the Google Maps app centred on the given location with a pharmacy search query, starting
 * it through the dashboard fragment's activity; a null location does nothing.
 */
package app.dashboard

import android.content.Intent
import android.location.Location
import android.net.Uri
import com.velremex.mutti.ui.fragments.home.DashboardFragment

class OpenLocationLambda(val fragment: DashboardFragment) : Function1<Location?, Unit> {
    override fun invoke(location: Location?) {

        if (location != null) {
            val gmmIntentUri = Uri.parse(
                "geo:${location.latitude},${location.longitude}" +
                        "?q=a vella pharmacy"
            )
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")


            fragment.requireActivity().startActivity(mapIntent)

        }
    }
}
