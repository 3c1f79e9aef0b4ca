/*
 * Injection entry point that HiltNavHostFragmentBase casts its generated component to.
 */
package app.fragments;

import com.velremex.dtt.ui.navHosts.CostumeNavHostFragment;

public interface CostumeNavHostFragmentInjector {

    void inject(CostumeNavHostFragment fragment);
}
