/*
 * Hilt's service component, built around the app component it receives and exposing nothing of its
 * own beyond that reference.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Service-level component. No service of the app takes injections, so it carries only the app
 * component.
 */
public final class ServiceComponent implements dagger.hilt.android.components.ServiceComponent,
    GeneratedComponent {
    public final AppComponent appComponent;

    public ServiceComponent(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
