/*
 * Declares the callback that injects dependencies into an Hba1cFragment.
 */
package app.hba1c;

import com.velremex.dtt.ui.reading.hba1c.Hba1cFragment;

public interface Hba1cFragmentInjector {
    void injectHba1cFragment(Hba1cFragment fragment);
}
