/*
 * Names the method that injects a UnitsFragment, for the base class's cast.
 */
package units;

import com.velremex.dtt.ui.unit.UnitsFragment;

/**
 * Cast target for generatedComponent() in the UnitsFragment Hilt base.
 */
public interface UnitsFragmentInjector {
    void injectUnitsFragment(UnitsFragment unitsFragment);
}
