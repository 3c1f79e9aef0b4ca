package app.di;

import builders.ServiceBuilder;

/**
 * Holds the app component for building service components.
 */
public final class ServiceComponentBuilder implements ServiceBuilder {
    public final AppComponent appComponent;

    public ServiceComponentBuilder(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

}
