package app.featureflags

/**
 * Where feature flags come from.
 */
interface FeatureFlagDataSourceImpl {
    fun isRemoteEnabled(): Boolean
}

/**
 * The built-in source: no remote flags.
 */
class DefaultFeatureFlagDataSource : FeatureFlagDataSourceImpl {
    override fun isRemoteEnabled(): Boolean = false
}
