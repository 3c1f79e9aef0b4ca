/*
 * Gives the OTP fragment Hilt member injection. On attach it wraps the host context in a
 * component-aware wrapper and then injects once through the generated component. getContext and
 * the layout inflater both expose that wrapper. The wrapper is built lazily and shared, and
 * injection needs it to exist first.
 */
package app.otp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.velremex.authentication.ui.otp.OtpFragment;


import app.ui.CurrentPageFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

public abstract class InjectedFragmentBase extends CurrentPageFragment {

  public ContextWrapper componentManager;

  public boolean hiltContextReady;
  public boolean injected = false;

  private void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This flag is set together with the wrapper and decides whether getContext may answer null
      // before attach.
      hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach there is no base context, so unless the flag allows it, null is returned
    // instead of a wrapper around nothing.
    if (super.getContext() == null && !hiltContextReady) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final void onAttach(Context activity) {
    super.onAttach(activity);
    ensureComponentManager();
    inject();
  }

  @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Injects the members into this {@link OtpFragment}, once.
   */
  @Override
  public final void inject() {

    if (!injected) {
      // Setting the flag before injecting makes a second attach callback skip this block.
      injected = true;
      OtpFragmentInjector injectableComponent = (OtpFragmentInjector) generatedComponent();

      injectableComponent.inject(((OtpFragment) this));
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if a fragment whose wrapper is bound to one activity is attached to a different
    // activity.
    Preconditions.checkState(
            componentManager == null
                    || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    ensureComponentManager();
    inject();
  }
}
