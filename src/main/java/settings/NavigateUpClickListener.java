/*
 * One listener class for two settings buttons, picked by kind: 0 pops back through the fragment's
 * navigation controller, and any other value calls logout2 on the fragment.
 */
package settings;

import android.view.View;

import app.update.NavControllerHelper;

import com.velremex.dtt.ui.settings.SettingsFragment;

import runtime.Intrinsics;

public final class NavigateUpClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    /**
     * Fixed at construction; only 0 is special, so 1 and 7 both log out.
     */
    public final int kind;

    public NavigateUpClickListener(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                int i = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // The controller is looked up from the fragment on each click rather than cached.
                NavControllerHelper.findNavController(settingsFragment).navigateUp();
                return;
            default:
                SettingsFragment settingsFragment2 = this.fragment;
                int i2 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment2, "this$0");
                settingsFragment2.logout2();
                return;
        }
    }
}
