/*
 * DefaultFeatureFlagDataSource answers false on every call, so remote flags are always off with
 * it.
 */
package app.featureflags

/**
 * Where feature flags come from.
 */
interface FeatureFlagDataSource {
    fun isRemoteEnabled(): Boolean
}

/**
 * The built-in source: no remote flags.
 */
class DefaultFeatureFlagDataSource : FeatureFlagDataSource {
    override fun isRemoteEnabled(): Boolean = false
}
