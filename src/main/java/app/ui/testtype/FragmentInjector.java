/*
 * Injection target that a generated component implements; BaseHiltFragment calls it once.
 */
package app.ui.testtype;

import com.velremex.dtt.ui.testType.TestTypeFragment;

public interface FragmentInjector {
    void injectFragment(TestTypeFragment fragment);
}
