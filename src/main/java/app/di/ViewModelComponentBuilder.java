package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Holds the app component for building view model components.
 */
public final class ViewModelComponentBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public ViewModelComponentBuilder(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final dagger.hilt.android.components.ActivityRetainedComponent build() {
        return new ActivityRetainedComponent(this.appComponent);
    }

}
