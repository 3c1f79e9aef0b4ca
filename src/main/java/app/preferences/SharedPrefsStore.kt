/*
 * Backs PreferenceStore with one SharedPreferences file opened in private mode by the constructor,
 * and adds typed accessors on top. Plain values go through the put/get pairs. Objects are stored
 * by putObject as Gson JSON strings and parsed back by getObject, so a reader must ask for the
 * class that was written under that key. Writes use apply, so later reads on the same preferences
 * object see them at once, while the disk write happens in the background.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.velremex.authentication.models.Patient
import com.velremex.authentication.models.PatientData
import com.velremex.authentication.models.TokenResponse
import com.velremex.core.models.CountryConfig

class SharedPrefsStore : PreferenceStore {
    /**
     * Assigned once in the constructor and public, so callers can read or edit the file directly
     * and bypass the typed accessors.
     */
    val preferences: SharedPreferences

    constructor(context: Context) {
        preferences = context.getSharedPreferences("mutti_sp", Context.MODE_PRIVATE)
    }

    override fun getString(name: String): String? {
        return if (preferences.contains(name)) preferences.getString(name, null) else null
    }

    override fun getBoolean(name: String): Boolean? {
        // contains is checked first because getBoolean needs a default. Without the check a
        // missing name would read as false; with it a missing name reads as null, so callers can
        // tell "never set" from false.
        return if (preferences.contains(name)) {
            preferences.getBoolean(name, false)
        } else null
    }

    override fun putString(name: String, value: String) {
        val editor = preferences.edit()
        editor.putString(name, value)
        editor.apply()
    }

    override fun putBoolean(name: String, value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(name, value)
        editor.apply()
    }

    /**
     * A fresh Gson instance turns the value into JSON text, which is stored as an ordinary string,
     * so getString on the same name returns the raw JSON.
     */
    fun <T> putObject(name: String, o: T) {
        val gson = Gson()
        val data = gson.toJson(o)
        val editor = preferences.edit()
        editor.putString(name, data)
        editor.apply()
    }

    /**
     * An absent name gives null before Gson is called; otherwise fromJson parses the stored text
     * into the requested class.
     */
    private fun <T> getObject(name: String, type: Class<T>): T? =
        getString(name)?.let { Gson().fromJson(it, type) }

    /** The verified patient ("member_data"); null when none is stored. */
    fun getPatient(): Patient? = getObject("member_data", Patient::class.java)

    /** The patient's record from the patient-data call ("patient_data"). */
    fun getPatientData(): PatientData? = getObject("patient_data", PatientData::class.java)

    /** The last token answer ("tokens"). */
    fun getTokenResponse(): TokenResponse? = getObject("tokens", TokenResponse::class.java)

    /** The chosen glucose unit ("unit"); blank until the user picks one. */
    fun getUnitPreference(): String = getString("unit") ?: ""

    /** The currency symbol of the member's country ("country_config"). */
    fun getCurrency(): String? = getObject("country_config", CountryConfig::class.java)?.currency?.symbol

    fun saveFacilityId(facilityId: String) = putString("facility_id", facilityId)

    fun savePincode(pin: String) = putString("pin", pin)

    /**
     * Read back through getBoolean("pin_set"), which gives null until this has been called at
     * least once.
     */
    fun setPinSet(value: Boolean) = putBoolean("pin_set", value)

    fun setPasswordReset(value: Boolean) = putBoolean("password_reset", value)

    fun saveUsername(username: String) = putString("username", username)

    fun setLoggedIn(value: Boolean) = putBoolean("logged_in", value)

    /**
     * Writes "access_token" as a bare string, separate from the "tokens" JSON that
     * getTokenResponse reads; neither write changes the other key.
     */
    fun setToken(accessToken: String) = putString("access_token", accessToken)
}
