/*
 * Hilt's builder for retained components: every build call makes a fresh ActivityRetainedComponent
 * around the same app component it was given.
 */
package app.di;

/**
 * Holds the app component for building activity retained components.
 */
public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public ActivityRetainedComponentBuilder(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final dagger.hilt.android.components.ActivityRetainedComponent build() {
        return new ActivityRetainedComponent(this.appComponent);
    }

}
