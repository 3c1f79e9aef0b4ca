/*
 * Single-method contract for injecting dependencies into an AuthCostumeNavHostFragment.
 */
package auth;

import com.velremex.authentication.navHosts.AuthCostumeNavHostFragment;

public interface AuthNavHostInjector {
    void inject(AuthCostumeNavHostFragment authCostumeNavHostFragment);
}
