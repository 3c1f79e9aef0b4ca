/*
 * Declares the one method through which the generated component injects a DashboardFragment's
 * fields.
 */
package dashboard;

import com.velremex.mutti.ui.fragments.home.DashboardFragment;

/**
 * Cast target for generatedComponent() in the DashboardFragment Hilt base.
 */
public interface DashboardFragmentInjector {
    void injectDashboardFragment(DashboardFragment dashboardFragment);
}
