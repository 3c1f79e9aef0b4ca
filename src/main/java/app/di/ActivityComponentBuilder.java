package app.di;

import android.app.Activity;

import builders.ActivityBuilder;

/**
 * Carries the app and retained components into a new activity component. The activity field stays
 * null until it is assigned.
 */
public final class ActivityComponentBuilder implements ActivityBuilder {
    public final ActivityRetainedComponent retainedComponent;

    public Activity activity;

    public final AppComponent appComponent;

    public ActivityComponentBuilder(final AppComponent appComponent, final ActivityRetainedComponent retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

}
