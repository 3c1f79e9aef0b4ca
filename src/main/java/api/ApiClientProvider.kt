package api

import app.preferences.SharedPrefsStore
import com.velremex.core.models.AppSecrets

/**
 * The app's secrets and a late reader of the injected preference store, for API clients.
 */
class ApiClientProvider(
    val secrets: AppSecrets,
    val sharedPrefsStore: () -> SharedPrefsStore
)
