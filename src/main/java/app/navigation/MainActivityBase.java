/*
 * Injects the activity once through its generated component, either when the context-available
 * listener fires or when injectActivity is called, whichever comes first.
 */
package app.navigation;

import app.ui.BaseActivity;

import com.velremex.mutti.ui.MainActivity;

public abstract class MainActivityBase extends BaseActivity {
    public boolean injected = false;

    public MainActivityBase() {
        super();
        // Registered in the constructor so that injection can happen as soon as a context exists.
        addOnContextAvailableListener(new MainActivityContextListener(this));
    }

    @Override
    public final void injectActivity() {
        // Shares this flag with MainActivityContextListener, so the second path to run does
        // nothing.
        if (!injected) {
            injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }
}
