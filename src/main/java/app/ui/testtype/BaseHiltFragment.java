/*
 * Connects a fragment to a dependency component. The first attach wraps the base context in a
 * component context and injects the fragment, and afterwards getContext and the layout inflater
 * hand out that wrapped context. The wrapper is built once and kept for the fragment's life, so a
 * later attach to a different activity fails a state check.
 */
package app.ui.testtype;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.velremex.dtt.ui.testType.TestTypeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.ui.CurrentPageFragment;

import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends CurrentPageFragment {
    
    public ContextWrapper componentContext;
    public boolean getContextFixDisabled;
    /**
     * Guards inject so that repeated attaches inject only once.
     */
    public boolean injected = false;
    private void initContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Subclasses must be a TestTypeFragment, or the cast below throws a ClassCastException.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((TestTypeFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports no context unless the get-context fix is disabled
        if (super.getContext() != null || getContextFixDisabled) {
            initContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapper gives the views it inflates the component-aware
        // context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // A first attach has no wrapper yet and passes; a later attach must reach the same
        // activity the wrapper was built for.
        boolean sameActivity = true;
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity)
            sameActivity = false;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
