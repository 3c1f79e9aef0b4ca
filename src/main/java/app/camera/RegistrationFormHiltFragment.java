/*
 * Base fragment that wires Hilt injection into a RegistrationFormFragment. When either onAttach
 * overload runs, it wraps the fragment's base context in a Hilt context wrapper and then triggers
 * injection once, through the component returned by generatedComponent(). The same wrapper is
 * returned from getContext. Inflaters from onGetLayoutInflater are cloned into a wrapper of their
 * own. The wrapper and the injected flag are the shared state tying these steps together.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.velremex.mutti.ui.fragments.programs.registration.RegistrationFormFragment;

import android.content.ContextWrapper;

import app.ui.CurrentPageFragment;

public abstract class RegistrationFormHiltFragment extends CurrentPageFragment {
  /**
   * Built lazily on first need and then reused, so later attaches keep the first wrapper; null
   * means none exists yet.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFlag;

  /**
   * Lets inject call the injector at most once, although both onAttach overloads call it.
   */
  public boolean injected = false;

  /**
   * Ensures that the context wrapper holder field is set.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context context =super.getContext();
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      contextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override public final void inject() {
    if (!injected) {
      // Set before the injector runs, so an injection that throws is not attempted again on a
      // later attach.
      injected = true;
      // The cast throws ClassCastException if the generated component does not implement
      // RegistrationFormInjector.
      RegistrationFormInjector injector = (RegistrationFormInjector) generatedComponent();
      RegistrationFormFragment fragment = (RegistrationFormFragment) this;
      injector.injectRegistrationForm();
    }
  }

  /**
   * With no base context and contextFlag false this returns null; otherwise it returns the cached
   * wrapper, creating it first if needed.
   */
  @Override public final Context getContext() {
    if (super.getContext() == null && !contextFlag) {
      return null;
    } else {
      ensureContextWrapper();
      return contextWrapper;
    }
  }

  @Override public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  /**
   * Clones the parent's inflater into a Hilt wrapper built around that inflater and this fragment,
   * so views inflated through it see the wrapped context.
   */
  @Override public final LayoutInflater onGetLayoutInflater(Bundle  savedInstanceState) {
    LayoutInflater inflater =super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext( dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The wrapper is created only once, so a re-attach to another activity would keep the first
    // activity's wrapper; the check passes only on a first attach or a re-attach to the same
    // activity.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }
}
