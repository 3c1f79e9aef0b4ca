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

/**
 * Intercom is started only when enabled; secret signs the user id for identity verification. The defaults are
 * placeholders of the right form (a build would put the workspace's keys here).
 */
class IntercomConfiguration(
    val enabled: Boolean = true,
    val apiKey: String = "android_sdk-0000000000000000000000000000000000000000",
    val appId: String = "mutti000",
    val secret: String = "mutti-identity-secret"
)

/** Without a token no Mixpanel client is made; the default is a placeholder project token. */
class MixpanelConfiguration(val token: String? = "00000000000000000000000000000000")
