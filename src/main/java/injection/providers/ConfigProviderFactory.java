/*
 * Returns one of two values from a shared ProviderHolder, picked by the index fixed at
 * construction. Index 0 yields the AppHandle, and any other index yields the RemoteConfigSource
 * provider. Each call re-reads the holder field and throws NullPointerException with the given
 * message when that field is null.
 */
package injection.providers;

import java.util.Objects;

import appcore.AppHandle;

import configsource.RemoteConfigSource;

import lazyinject.ValueProvider;

import app.remoteconfig.InstanceProvider;

public final class ConfigProviderFactory implements InstanceProvider {
    public final int providerIndex;

    public final ProviderHolder container;

    public ConfigProviderFactory(ProviderHolder container, int providerIndex) {
        this.providerIndex = providerIndex;
        this.container = container;
    }

    @Override
    public final Object get() {
        // Any index other than 0, negatives included, reaches the default branch; index 5, for
        // example, returns the RemoteConfigSource provider.
        switch (this.providerIndex) {
            case 0: {
                AppHandle app = this.container.configProvider;
                Objects.requireNonNull(app, "Cannot return null from a non-@Nullable @Provides method");
                return app;
            }
            default: {
                ValueProvider<RemoteConfigSource> provider = this.container.secondaryProvider;
                Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
                return provider;
            }
        }
    }
}
