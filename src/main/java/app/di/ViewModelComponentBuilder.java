package app.di;

import builders.ViewModelBuilder;

/**
 * Holds the app component for building view model components.
 */
public final class ViewModelComponentBuilder implements ViewModelBuilder {
    public final AppComponent appComponent;

    public ViewModelComponentBuilder(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

}
