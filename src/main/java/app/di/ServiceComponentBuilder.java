/*
 * Builds the per-service component. service() stores a non-null service, and build() checks that
 * it was set before creating a ServiceComponent over the app component.
 */
package app.di;

import android.app.Service;

import dagger.internal.Preconditions;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final AppComponent appComponent;

    public ServiceComponentBuilder(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public Service service;

    @Override
    public final ServiceComponentBuilder service(final Service service) {
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public final dagger.hilt.android.components.ServiceComponent build() {
        // Fails if service() was never called; only the app component is passed to the new
        // component.
        Preconditions.checkBuilderRequirement(this.service, Service.class);
        return new ServiceComponent(this.appComponent);
    }

}
