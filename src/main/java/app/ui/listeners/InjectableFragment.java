/*
 * Base fragment wired for Hilt injection. On attach it builds a component-aware context wrapper
 * once and records whether the getContext fix is disabled. It then injects the fragment through
 * the generated component, cast to FingerprintEnrollmentInjector. getContext and the layout
 * inflater both hand out that wrapper, so inflation and lookups go through this fragment's
 * component. Both onAttach overloads can run, and the injected flag keeps injection to one call.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.velremex.authentication.ui.biometric.FingerprintEnrollmentFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.ui.CurrentPageFragment;

/**
 * A fragment that supports injection.
 */
public abstract class InjectableFragment extends CurrentPageFragment {

    /**
     * Created once by getContextWrapperInternal and reused afterwards; a non-null value means a
     * previous attach has happened.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set together with the wrapper and read by getContext.
     */
    public boolean disableGetContext;

    public boolean injected = false;

    // Before attachment the context is null unless the context fix is disabled.
    @Override
    public final Context getContext() {
        // When the base context exists or the fix is disabled, callers get the wrapper rather than
        // the raw host context.
        return super.getContext() == null && !disableGetContext ? null : getContextWrapperInternal();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        getContextWrapperInternal();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext keeps the inflater's settings but puts a wrapper around it, so inflated
        // views get a context tied to this fragment.
        return localInflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    // Injects the fragment only once.
    @Override
    public final void inject() {
        if (!injected) {
            // The flag is set before the inject call, so a re-entrant call during injection does
            // not inject twice.
            injected = true;
            ((FingerprintEnrollmentInjector) generatedComponent()).inject((FingerprintEnrollmentFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a repeated attach the wrapper already exists and must belong to the same activity,
        // otherwise checkState throws with this message.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        getContextWrapperInternal();
        inject();
    }


    private ContextWrapper getContextWrapperInternal() {
        // Both values are computed once, from the base context at first use; later context changes
        // do not refresh them.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
        return contextWrapper;
    }
}
