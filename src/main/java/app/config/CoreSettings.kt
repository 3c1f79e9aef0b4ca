package app.config

import android.app.Application
import com.velremex.core.models.AppSecrets

/** The settings the application hands to its modules at start. */
class CoreSettings(
    val application: Application,
    val appSecrets: AppSecrets,
    val intercomConfiguration: IntercomConfiguration,
    val mixpanelConfiguration: MixpanelConfiguration
)

/** Intercom is started only when enabled; secret signs the user id for identity verification. */
class IntercomConfiguration(
    val enabled: Boolean = false,
    val apiKey: String = "",
    val appId: String = "",
    val secret: String = ""
)

/** Without a token no Mixpanel client is made. */
class MixpanelConfiguration(val token: String? = null)
