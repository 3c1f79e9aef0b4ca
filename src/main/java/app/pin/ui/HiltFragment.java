package app.pin.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.velremex.authentication.ui.pin.PinFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import flags.ContextFixFlags;

import support.StateChecks;

import app.ui.CurrentPageFragment;

/**
 * Base for the PIN screen fragment. It wraps the fragment's context and runs field injection once,
 * on first attach.
 */
public abstract class HiltFragment extends CurrentPageFragment{
  public boolean injected = false;
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean hasBaseContext;

  @Override
  public final void inject() {
    // Both onAttach overloads call inject(), and this flag keeps the injection to a single run.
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
    // Before attach, with no base context, this returns null instead of building a wrapper around
    // null.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    // The wrapper is built lazily and then reused, so every later caller gets the same instance.
    if (contextWrapper == null) {
      Context baseContext = super.getContext();
      contextWrapper =
          new ViewComponentManager.FragmentContextWrapper(baseContext, this);
      hasBaseContext = ContextFixFlags.isFixDisabled(super.getContext());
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
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // This passes on the first attach, when there is no wrapper yet. Otherwise the existing
    // wrapper's check must equal this activity, or requireState fails with the message below.
    StateChecks.requireState(
        wrapper == null || dagger.hilt.android.internal.managers.f_2.c(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper tied to this fragment.
    return inflater.cloneInContext(
        new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }
}
