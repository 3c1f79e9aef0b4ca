/*
 * Base for SettingsFragment that hooks it into Hilt injection. Either onAttach overload builds the
 * context wrapper once and calls inject, which injects the fragment a single time through
 * generatedComponent; getContext and the layout inflater then expose wrapped contexts. The cast in
 * inject means SettingsFragment must be the concrete subclass.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.CurrentPageFragment;

import com.velremex.dtt.ui.settings.SettingsFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class SettingsFragmentBase extends CurrentPageFragment {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Set before injecting so repeated onAttach calls inject only once.
     */
    public boolean injected = false;

    /**
     * Creates the wrapper and reads the flag only on the first call; later calls keep both.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SettingsFragmentInjector) generatedComponent()).inject((SettingsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Without a base context this returns null, unless the flag read from that context
        // disables the behaviour.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        boolean z = true;
        // An existing wrapper tied to another activity means the fragment was reattached
        // elsewhere, and checkState rejects it.
        if (viewComponentManager$FragmentContextWrapper != null && FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
