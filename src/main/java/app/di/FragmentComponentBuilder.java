package app.di;

import androidx.fragment.app.Fragment;

import builders.FragmentBuilder;

/**
 * Carries the parent components to a new fragment component. The fragment field stays null until
 * it is set.
 */
public final class FragmentComponentBuilder implements FragmentBuilder {
    public final ActivityComponent activityComponent;

    public Fragment fragment;

    public final AppComponent appComponent;

    public final ActivityRetainedComponent retainedComponent;

    public FragmentComponentBuilder(final AppComponent appComponent, final ActivityRetainedComponent retainedComponent, final ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.activityComponent = activityComponent;
    }
}
