package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * scopeHolder and viewModelStore are not set by the constructor, so they start null.
 */
public final class ViewModelComponentImpl implements ViewModelComponentBuilder {
    public ViewModelLifecycle scopeHolder;
    public SavedStateHandle viewModelStore;

    public final ActivityRetainedComponent parentComponent;
    public final AppComponent appComponent;

    public ViewModelComponentImpl(AppComponent appComponent, ActivityRetainedComponent parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final ViewModelComponentImpl savedStateHandle(final SavedStateHandle handle) {
        this.viewModelStore = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public final ViewModelComponentImpl viewModelLifecycle(final ViewModelLifecycle viewModelLifecycle) {
        this.scopeHolder = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public final dagger.hilt.android.components.ViewModelComponent build() {
        Preconditions.checkBuilderRequirement(this.viewModelStore, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(this.scopeHolder, ViewModelLifecycle.class);
        return new ViewModelComponent(this.appComponent, this.parentComponent, this.viewModelStore);
    }
}
