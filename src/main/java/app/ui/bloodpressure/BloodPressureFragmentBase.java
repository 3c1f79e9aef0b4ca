/*
 * A base for the blood pressure fragment that wraps the fragment's context in a Hilt component
 * wrapper and runs field injection once. Both `onAttach` overloads call super first, then build
 * the wrapper, then inject. The wrapper therefore exists before injected code asks for
 * `getContext()`. `onGetLayoutInflater` clones the inflater into a wrapped context so inflated
 * views resolve through the component.
 */
package app.ui.bloodpressure;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.velremex.dtt.ui.reading.bloodPressure.BloodPressureFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import app.ui.CurrentPageFragment;

public abstract class BloodPressureFragmentBase extends CurrentPageFragment {
    /**
     * Built on first need and kept for the fragment's life. It ties this fragment to the activity
     * it first attached to.
     */
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    public boolean contextFixDisabled;

    /**
     * Builds the wrapper once from the base context. contextFixDisabled is computed at the same
     * time, and this class never resets either value.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * `injected` is set before `inject` runs. If injection throws, a later call does not try
     * again.
     */
    public final void injectIfNecessary() {
        if (!this.injected) {
            this.injected = true;
            ((BloodPressureFragmentInjector) generatedComponent()).inject((BloodPressureFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while detached, as Fragment does, unless contextFixDisabled allows the
        // wrapper to be handed out.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // A new wrapper is made on each call rather than reusing `contextWrapper`.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        // On first attach the wrapper is still null, so the check passes. Later, attaching to an
        // activity other than the one behind the existing wrapper makes `checkState` throw with
        // the message below.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNecessary();
    }
}
