package secrets

import com.velremex.core.models.AppSecrets

/**
 * Holds the app's secrets for the modules that read them.
 */
class SecretsModule(val secrets: AppSecrets)
