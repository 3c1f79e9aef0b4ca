/*
 * Hilt base for the sign-up fragment. It wraps the fragment's context in a component context,
 * returns that wrapper from getContext, and builds the layout inflater on a wrapper. Either
 * onAttach overload builds the wrapper before injecting, and the injected flag limits injection to
 * once per instance.
 */
package app.signup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.velremex.authentication.ui.signUp.SignUpFragment;


import dagger.hilt.android.flags.FragmentGetContextFix;

import app.ui.CurrentPageFragment;

import dagger.hilt.internal.Preconditions;

public abstract class BaseSignUpFragment extends CurrentPageFragment {
    /**
     * Built lazily from super.getContext() on first need and never reset here.
     */
    public ContextWrapper componentContext;
    /**
     * Set from the get-context fix flag when the wrapper is built. While false, getContext returns
     * null once the fragment has no base context.
     */
    public boolean contextInjected;

    public boolean injected = false;

    private void ensureContextWrapper() {
        // Only the first call builds the wrapper; later calls keep it even if the base context
        // changed.
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so a repeated attach does not inject again.
        if (!injected) {
            injected = true;
            ((SignUpInjector) generatedComponent()).inject((SignUpFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) return null;
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater fragmentLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the returned inflater get a wrapper context built for this fragment.
        return fragmentLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(fragmentLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper c = componentContext;
        // Rejects an attach to a different activity than the one the existing wrapper came from. A
        // first attach, with no wrapper yet, passes.
        Preconditions.checkState(c == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(c) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
