/*
 * Returns the saved patient as a core user each time it is called, or null when no patient is
 * stored.
 */
package app.di

import com.velremex.authentication.models.toCoreUser
import com.velremex.mutti.AppController

class PatientCoreUserProvider(private val controller: AppController) : () -> Any? {
    override fun invoke(): Any? {
        return controller.prefManager.getPatient()?.toCoreUser()
    }
}
