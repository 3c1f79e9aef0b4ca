/*
 * Base class that wires the PIN fragment into Hilt. On attach it wraps the context through the
 * fragment component manager and injects through PinFragmentInjector. getContext and
 * onGetLayoutInflater return wrapped contexts, so views inflated by the fragment see the
 * component-aware context. The injected flag keeps repeated attaches from injecting twice.
 */
package app.pin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.velremex.authentication.ui.pin.PinFragment;


import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import app.ui.CurrentPageFragment;

public abstract class HiltFragment extends CurrentPageFragment{
  /**
   * Set before the injector is called, so any later onAttach skips injection.
   */
  public boolean injected = false;
  public ContextWrapper contextWrapper;
  public boolean hasBaseContext;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      PinFragmentInjector injector =
          (PinFragmentInjector) getComponent();
      PinFragment pinFragment =
          (PinFragment) this;
      injector.injectPinFragment(pinFragment);
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when there is no host context and hasBaseContext is false; otherwise the
    // wrapper is created on demand and returned.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    // The wrapper is made once, and later calls keep it.
    if (contextWrapper == null) {
      Context baseContext = super.getContext();
      contextWrapper =
          dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseContext, this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // This passes on the first attach, when there is no wrapper yet. Otherwise the existing
    // wrapper's activity must equal this activity, or checkState fails with the message below.
    Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call inflates through a copy of the host inflater bound to a newly created
    // component-aware context wrapper.
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
