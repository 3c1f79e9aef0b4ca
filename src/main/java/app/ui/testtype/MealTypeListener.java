/*
 * Records the meal choice made in a radio group on the fragment. It refreshes the fragment's
 * continue button and stores the code FPG or PPG in selectedType.
 */
package app.ui.testtype;

import android.widget.RadioGroup;

import com.velremex.dtt.ui.testType.TestTypeFragment;
import com.velremex.mutti.R;

import runtime.NullChecks;

public final class MealTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final TestTypeFragment fragment;

    public MealTypeListener(final TestTypeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onCheckedChanged(final RadioGroup groups, final int checkedId) {
        final TestTypeFragment fragment = this.fragment;
        final int noSelection = TestTypeFragment.NO_SELECTION;
        NullChecks.checkParameter(fragment, "this$0");
        // Any other checked id, such as the one for a cleared selection, leaves both selectedType
        // and the button unchanged.
        if (checkedId == R.id.mBeforeMeal) {
            fragment.updateContinueButton();
            fragment.selectedType = "FPG";
        } else if (checkedId == R.id.mAfterMeal) {
            fragment.updateContinueButton();
            fragment.selectedType = "PPG";
        }
    }
}
