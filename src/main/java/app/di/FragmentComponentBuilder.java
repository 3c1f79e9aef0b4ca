/*
 * Builds one FragmentComponent per fragment. fragment() must receive a non-null fragment before
 * build() is called; the app, retained and activity components come from the ActivityComponent
 * that created this builder.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final ActivityComponent activityComponent;

    public Fragment fragment;

    public final AppComponent appComponent;

    public final ActivityRetainedComponent retainedComponent;

    public FragmentComponentBuilder(final AppComponent appComponent, final ActivityRetainedComponent retainedComponent, final ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final FragmentComponentBuilder fragment(final Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public final dagger.hilt.android.components.FragmentComponent build() {
        // Fails if fragment() was never called.
        Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
        // Unlike the activity, which the activity builder only checks, the fragment is passed into
        // the component and stored there.
        return new FragmentComponent(this.appComponent, this.activityComponent, this.fragment);
    }
}
