package com.velremex.core.analytics

import androidx.annotation.Keep
import errors.NotInitializedException
import settings.coreSettings

@Keep
class Analytic {

    companion object {
        /**
         * Read once, when the companion is first initialized; throws NotInitializedException if
         * coreSettings is still null then.
         */
        private val key =
            (coreSettings ?: throw NotInitializedException()).mixpanelConfiguration.token
    }
}
