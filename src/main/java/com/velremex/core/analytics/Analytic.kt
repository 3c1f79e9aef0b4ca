/*
 * Holds a Mixpanel token from core settings, which must be set before Analytic is first used.
 */
package com.velremex.core.analytics

import androidx.annotation.Keep
import errors.NotInitializedException
import startup.CoreSettingsHolder

@Keep
class Analytic {

    companion object {
        /**
         * Initialized with the class, so a null coreSettings throws NotInitializedException at
         * that point.
         */
        private val key =
            (CoreSettingsHolder.coreSettings ?: throw NotInitializedException()).mixpanelConfiguration.token
    }
}
