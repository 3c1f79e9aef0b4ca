/*
 * Holds two stateless helpers. One picks a facility ID out of a list of country configs, and the
 * other reports whether the device has a usable network transport. The facility search narrows by
 * country, then city, then facility, using each level's e-commerce flag, and stops at the first
 * match. The network check takes a different API path depending on the Android SDK level.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.velremex.core.models.CountryConfig

object AppUtils {

    /**
     * Returns the ID of the first e-commerce facility in an e-commerce city of the given
     * e-commerce country, or an empty string if there is none.
     */

    fun findEcommerceFacilityId(configList: List<CountryConfig>, countryCode: String?): String {
        // Stays as the empty string when no country, city or facility passes the filters.
        var facilityId = ""

        // Entries whose country is null are dropped, because the safe call yields null rather than
        // true. Matching configs are searched in list order.
        val definedCountries = configList
            .filter {country -> country.country?.isEcommerce == true && country.country.alpha2Code == countryCode
            }

        loop@ for (country in definedCountries) {
            val cities = country.cities
                .filter { city -> city.isEcommerce }

            for (city in cities) {
                val facilities = city.facilities
                    .filter { facility -> facility.isEcommerce}

                for (facility in facilities) {
                    timber.log.Timber.d(facility.toString())
                    facilityId = facility.facilityId ?: ""
                    // The labeled break leaves all three loops at the first e-commerce facility
                    // found. A null facilityId still ends the search and gives the empty string.
                    break@loop
                }
            }
        }

        return facilityId
    }

    /**
     * Returns whether a cellular, Wi-Fi or Ethernet connection is available.
     */

    fun isNetworkAvailable(context: Context?): Boolean {

        if (context == null) return false

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // From Android Q on, the active network's capabilities are checked; earlier releases use
        // NetworkInfo.isConnected. With no active network the capabilities are null and the result
        // is false, and so is a network with only some other transport.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    return true
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                return true
            }
        }
        return false
    }

}
