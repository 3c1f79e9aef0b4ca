/*
 * Adds Hilt injection to a CurrentPageFragment. Either onAttach overload builds a context wrapper
 * and then calls injectFragment, which casts the inherited generated component to
 * SplashFragmentInjector and injects once, guarded by the injected flag. getContext and
 * onGetLayoutInflater expose Hilt-wrapped versions of the superclass context and inflater.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.CurrentPageFragment;

import com.velremex.mutti.ui.SplashFragment;


import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

public abstract class SplashFragmentBase extends CurrentPageFragment {
    public ContextWrapper contextWrapper;

    public boolean hasContext;

    public boolean injected = false;

    /**
     * Creates the wrapper only on the first call, so it stays bound to the first superclass
     * context.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once along with the wrapper. getContext uses it to decide whether to return the
            // wrapper after detachment.
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void injectFragment() {
        // The flag is set before injecting, so repeated attaches inject only once. The cast
        // requires this instance to be a SplashFragment.
        if (!injected) {
            injected = true;
            ((SplashFragmentInjector) generatedComponent()).injectSplashFragment((SplashFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // When the superclass context is null and the stored flag is false, returns null instead
        // of the old wrapper.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Clones the superclass inflater with a Hilt wrapper so that inflated views see the
        // fragment's injection context.
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity, because the existing wrapper is tied to
        // the first one.
        Preconditions.checkState(
            contextWrapper == null
                || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
