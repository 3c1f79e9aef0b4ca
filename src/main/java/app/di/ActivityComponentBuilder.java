/*
 * Builds one ActivityComponent per activity. activity() must receive a non-null activity before
 * build() is called, and build() creates the component over the app and retained components given
 * at construction.
 */
package app.di;

import android.app.Activity;

import dagger.internal.Preconditions;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final ActivityRetainedComponent retainedComponent;

    public Activity activity;

    public final AppComponent appComponent;

    public ActivityComponentBuilder(final AppComponent appComponent, final ActivityRetainedComponent retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public final ActivityComponentBuilder activity(final Activity activity) {
        // A null activity fails here with a NullPointerException instead of at build time.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public final dagger.hilt.android.components.ActivityComponent build() {
        // Fails if activity() was never called; the activity is checked here but not passed into
        // the component.
        Preconditions.checkBuilderRequirement(this.activity, Activity.class);
        return new ActivityComponent(this.appComponent, this.retainedComponent);
    }

}
