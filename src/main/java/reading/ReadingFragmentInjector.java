/*
 * Declares the one call a generated component offers to fill a ReadingFragment.
 */
package reading;

import com.velremex.dtt.ui.reading.bloodGlucose.ReadingFragment;

/**
 * Cast target for generatedComponent() in the ReadingFragment Hilt base.
 */
public interface ReadingFragmentInjector {
    void injectReadingFragment(ReadingFragment readingFragment);
}
