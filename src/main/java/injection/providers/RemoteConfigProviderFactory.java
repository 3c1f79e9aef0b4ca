/*
 * Returns one of two values, picked by the index fixed at construction. Index 0 returns the
 * InstallationService from the shared ProviderHolder, and any other index returns the
 * RemoteConfigManager singleton, fetched anew on each call. Both branches throw
 * NullPointerException with the given message rather than return null.
 */
package injection.providers;

import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.Objects;

import installs.InstallationService;

import app.remoteconfig.InstanceProvider;

public final class RemoteConfigProviderFactory implements InstanceProvider {
    public final int providerIndex;

    public final ProviderHolder container;

    public RemoteConfigProviderFactory(ProviderHolder container, int providerIndex) {
        this.providerIndex = providerIndex;
        this.container = container;
    }

    @Override
    public final Object get() {
        // Index 0 passes the holder's field through and creates nothing.
        switch (this.providerIndex) {
            case 0: {
                InstallationService service = this.container.sessionProvider;
                Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                return service;
            }
            default: {
                RemoteConfigManager instance = RemoteConfigManager.getInstance();
                Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
                return instance;
            }
        }
    }
}
