/*
 * Gives a boolean flag on demand by asking the feature-flag repository, passing the shared session
 * store.
 */
package app.di

import app.session.SharedInstances
import com.velremex.mutti.AppController

class BooleanFlagProvider(private val controller: AppController) : () -> Boolean {
    override fun invoke(): Boolean {
        return controller.featureFlagRepository.getFlag(SharedInstances.sessionStore)
    }
}
