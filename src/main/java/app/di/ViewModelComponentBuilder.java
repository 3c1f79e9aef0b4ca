/*
 * Creates a ViewModelComponent for one view model. Both setters must be called with non-null
 * values before build(), which binds the given saved state handle under the app and retained
 * components passed in by ActivityComponent.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.Preconditions;

/**
 * viewModelLifecycle and savedStateHandle are not set by the constructor, so they start null.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public ViewModelLifecycle viewModelLifecycle;
    public SavedStateHandle savedStateHandle;

    public final ActivityRetainedComponent parentComponent;
    public final AppComponent appComponent;

    public ViewModelComponentBuilder(AppComponent appComponent, ActivityRetainedComponent parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(final SavedStateHandle handle) {
        // A null handle is rejected at once with a NullPointerException.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(final ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public final dagger.hilt.android.components.ViewModelComponent build() {
        // Both checks run before construction, so a missing handle or lifecycle fails here; the
        // lifecycle is checked but not passed to the component.
        Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelComponent(this.appComponent, this.parentComponent, this.savedStateHandle);
    }
}
