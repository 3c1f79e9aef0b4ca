/*
 * Keeps the flag source for callers and writes local flag values through the injected preference
 * store.
 */
package app.featureflags

import app.preferences.PreferenceStore

/**
 * Feature flags from their source, with local values kept in the preference store.
 */
class FeatureFlagRepository(
    val source: FeatureFlagDataSource,
    private val localCache: PreferenceStore
) {
    fun saveCooperContainerEnabled(isTracetogetherFlowEnabled: Boolean) {
        // Stored under cooper_container_enabled; readers must use the same key.
        localCache.putBoolean("cooper_container_enabled", isTracetogetherFlowEnabled)
    }
}
