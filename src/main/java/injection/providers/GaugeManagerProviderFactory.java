/*
 * Returns one of three values, picked by the index fixed at construction. Index 0 gives the
 * PerfConfig singleton, index 1 the GaugeManager singleton, and any other index the
 * TransportSource provider from the shared ProviderHolder. Each branch throws NullPointerException
 * with the stated message instead of returning null.
 */
package injection.providers;

import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.Objects;

import lazyinject.ValueProvider;

import perfconfig.PerfConfig;

import transport.TransportSource;

import app.remoteconfig.InstanceProvider;

public final class GaugeManagerProviderFactory implements InstanceProvider {
    public final int providerIndex;

    public final ProviderHolder container;

    public GaugeManagerProviderFactory(ProviderHolder container, int providerIndex) {
        this.providerIndex = providerIndex;
        this.container = container;
    }

    @Override
    public final Object get() {
        // Nothing is cached here, so indexes 0 and 1 return whatever getInstance gives at the
        // moment of each call.
        switch (this.providerIndex) {
            case 0: {
                PerfConfig config = PerfConfig.getInstance();
                Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
                return config;
            }
            case 1: {
                GaugeManager instance = GaugeManager.getInstance();
                Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
                return instance;
            }
            default: {
                ValueProvider<TransportSource> provider = this.container.gaugeProvider;
                Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
                return provider;
            }
        }
    }
}
