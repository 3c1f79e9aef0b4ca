package app.di;

import androidx.lifecycle.d0_2;

/**
 * scopeHolder and viewModelStore are not set by the constructor, so they start null.
 */
public final class ViewModelComponentImpl implements gh.e_2 {
    public dh.b_2 scopeHolder;
    public d0_2 viewModelStore;

    public final ActivityRetainedComponent parentComponent;
    public final AppComponent appComponent;

    public ViewModelComponentImpl(AppComponent appComponent, ActivityRetainedComponent parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }
}
