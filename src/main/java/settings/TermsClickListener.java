/*
 * One listener class for two settings buttons chosen by kind: 0 opens the terms URL from string
 * resources through the fragment's openUrl, and any other value calls logout2.
 */
package settings;

import android.view.View;

import com.velremex.dtt.ui.settings.SettingsFragment;
import com.velremex.mutti.R;

import runtime.Intrinsics;

public final class TermsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    /**
     * Set once in the constructor and read on every click; values other than 0 all fall to the
     * logout branch.
     */
    public final int kind;

    public TermsClickListener(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                int i = SettingsFragment.DEFAULT_VALUE;
                // Throws if the captured fragment is null before any action runs.
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                String string = settingsFragment.getString(R.string.terms_url);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.terms_url)");
                settingsFragment.openUrl(string);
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
