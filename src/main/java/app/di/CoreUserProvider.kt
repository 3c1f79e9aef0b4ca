package app.di

import app.keys.AuthKeys
import com.velremex.authentication.models.toCoreUser
import com.velremex.mutti.AppController

/**
 * Yields null when no patient is stored in prefs.
 */
class CoreUserProvider(private val controller: AppController) : () -> Any? {
    override fun invoke(): Any? {
        return AuthKeys.patient(controller.prefManager)?.toCoreUser()
    }
}
