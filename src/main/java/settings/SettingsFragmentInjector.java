/*
 * Single-method contract for injecting dependencies into a SettingsFragment.
 */
package settings;

import com.velremex.dtt.ui.settings.SettingsFragment;

public interface SettingsFragmentInjector {
    void inject(SettingsFragment settingsFragment);
}
