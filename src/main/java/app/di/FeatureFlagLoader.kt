/*
 * Reads a fixed set of feature flags from the repository and logs three of them, but only when its
 * source reports that remote loading is enabled.
 */
package app.di

import app.flags.FeatureFlag
import logging.AppLog
import com.velremex.mutti.AppController

class FeatureFlagLoader(private val controller: AppController) {
    suspend fun load() {
        val isRemote = controller.featureFlagRepository.source.isRemoteEnabled()
        // When remote loading is disabled, no flag is read and nothing is logged.
        if(isRemote) {
            val loginScreenFlag = controller.featureFlagRepository.get(FeatureFlag.LOGIN_SCREEN)
            val mammographyScreenFlag = controller.featureFlagRepository.get(FeatureFlag.MAMMOGRAPHY_SCREEN)
            val isEnableSmartBot = controller.featureFlagRepository.get(FeatureFlag.ENABLE_SMART_BOT)
            // Read as well, though it is not part of the log line.
            controller.featureFlagRepository.get(FeatureFlag.EXTRA_FLAG)
            AppLog.log("received values $loginScreenFlag <=> $mammographyScreenFlag <=> $isEnableSmartBot")

        }
    }
}
