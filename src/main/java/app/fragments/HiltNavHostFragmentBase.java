/*
 * Adds Hilt field injection to a NavHostFragment. A lazily built FragmentComponentManager supplies
 * the generated component, which is cast to CostumeNavHostFragmentInjector to inject the fragment.
 * Either onAttach overload builds the context wrapper first and then injects, and the injected
 * flag limits this to one injection. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory return Hilt wrappers around the superclass versions.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.velremex.dtt.ui.navHosts.CostumeNavHostFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.navigation.fragment.NavHostFragment;

import dagger.hilt.internal.Preconditions;

public abstract class HiltNavHostFragmentBase extends NavHostFragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;

    public boolean hasContext;

    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The unlocked check skips the lock once the manager exists, and the second check
            // under the lock stops two racing threads from each creating one.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        // Built only once, around the first superclass context, so later calls reuse the same
        // wrapper.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded here so getContext can decide whether to keep returning the wrapper after
            // the superclass context becomes null.
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when the superclass context is null (detached) and the flag read at wrapper
        // creation was false; otherwise the wrapper is returned.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before the call, so injection runs at most once across both onAttach
        // overloads. The cast throws ClassCastException unless this instance is a
        // CostumeNavHostFragment.
        if (!injected) {
            injected = true;
            ((CostumeNavHostFragmentInjector) generatedComponent()).inject((CostumeNavHostFragment) this);
        }
    }

    // Inflates views against the fragment's Hilt context wrapper.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's fragment factory helper, whose result becomes the
        // factory used for this fragment's ViewModels.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if an existing wrapper belongs to a different activity than the one now attaching.
        Preconditions.checkState(
            contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((CostumeNavHostFragmentInjector) generatedComponent()).inject((CostumeNavHostFragment) this);
        }
    }
}
