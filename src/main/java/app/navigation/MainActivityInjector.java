/*
 * Injection entry point that MainActivityBase and its context listener cast the generated
 * component to.
 */
package app.navigation;

import com.velremex.mutti.ui.MainActivity;

public interface MainActivityInjector {

    void injectMainActivity(MainActivity mainActivity);
}
