package modules

import app.featureflags.FeatureFlagRepository
import app.preferences.SharedPrefsStore
import com.velremex.authentication.models.toCoreUser
import com.velremex.core.models.AppSecrets
import com.velremex.core.models.CoreUser
import com.velremex.core.models.CountryConfig
import com.google.gson.Gson

/** What the feature modules read of the app: its secrets, flags and the signed-in user. */
class ModuleConfig(
    val appSecrets: AppSecrets,
    val featureFlags: () -> FeatureFlagRepository,
    private val prefs: () -> SharedPrefsStore
) {
    /** The stored patient as a CoreUser; null before verification. */
    fun currentUser(): CoreUser? = prefs().getPatient()?.toCoreUser()

    /** The signed-in member's data (JSON) for the store page; AppController sets it. */
    var dataProvider: () -> String = { "" }

    /** The country's contact number, the one the WhatsApp OTP chat goes to. */
    val whatsAppNumber: String
        get() = prefs().getString("country_config")
            ?.let { Gson().fromJson(it, CountryConfig::class.java).contactPhoneNumber }.orEmpty()
}

/** Set by AppController.onCreate; null until then. */
var moduleConfig: ModuleConfig? = null
