/*
 * Holds four dependencies, set once at construction, that the provider factories read by index.
 */
package injection.providers;

import appcore.AppHandle;

import configsource.RemoteConfigSource;

import installs.InstallationService;

import lazyinject.ValueProvider;

import transport.TransportSource;

public final class ProviderHolder {

    /**
     * Returned by GaugeManagerProviderFactory for any index other than 0 and 1.
     */
    public final ValueProvider<TransportSource> gaugeProvider;
    /**
     * Returned by ConfigProviderFactory for any nonzero index.
     */
    public final ValueProvider<RemoteConfigSource> secondaryProvider;
    /**
     * Returned by RemoteConfigProviderFactory for index 0.
     */
    public final InstallationService sessionProvider;
    /**
     * Returned by ConfigProviderFactory for index 0.
     */
    public final AppHandle configProvider;

    public ProviderHolder(AppHandle configProvider, InstallationService sessionProvider, ValueProvider<RemoteConfigSource> secondaryProvider, ValueProvider<TransportSource> gaugeProvider) {
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.secondaryProvider = secondaryProvider;
        this.gaugeProvider = gaugeProvider;
    }
}
