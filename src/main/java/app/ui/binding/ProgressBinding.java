/*
 * Finds the three views of a progress overlay: a cancel button, a paginate text and a linear
 * progress indicator. If any is missing, it fails at once. `bind` and `bindLayout` run the same
 * lookups in the same order and build equal results. Both require every child to be present and
 * the given view to be a `ConstraintLayout`.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velremex.mutti.R;

import views.ViewFinder;

public final class ProgressBinding {
    public final ImageButton cancelButton;
    public final TextView paginateText;
    public final LinearProgressIndicator progressIndicator;

    /**
     * Looks up children in a fixed order: cancel button, paginate text, progress bar. It stops at
     * the first one `findChildView` returns null for. `i` always holds the id of the lookup in
     * progress, so the error below names the view that failed.
     */
    public static ProgressBinding bind(View view) {
        int i = R.id.ib_cancel;
        ImageButton cancelButton = ViewFinder.findChildView(view, i);
        if (cancelButton != null) {
            i = R.id.mPaginate;
            TextView paginateText = ViewFinder.findChildView(view, i);
            if (paginateText != null) {
                i = R.id.progressBar;
                LinearProgressIndicator progressIndicator = ViewFinder.findChildView(view, i);
                if (progressIndicator != null) {
                    // The root view must be a ConstraintLayout
                    ConstraintLayout rootView = (ConstraintLayout) view;
                    return new ProgressBinding(cancelButton, paginateText, progressIndicator);
                }
            }
        }
        // Example: if the cancel button and the paginate text are found but the progress bar is
        // not, `i` equals `R.id.progressBar`. The exception message then ends with that id's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Same checks and result as `bind`, including the thrown `NullPointerException` that names the
     * first missing view.
     */
    public static ProgressBinding bindLayout(View view) {
        int i = R.id.ib_cancel;
        ImageButton cancelButton = ViewFinder.findChildView(view, i);
        if (cancelButton != null) {
            i = R.id.mPaginate;
            TextView paginateText = ViewFinder.findChildView(view, i);
            if (paginateText != null) {
                i = R.id.progressBar;
                LinearProgressIndicator progressIndicator = ViewFinder.findChildView(view, i);
                if (progressIndicator != null) {
                    // The root view must be a ConstraintLayout
                    ConstraintLayout rootView = (ConstraintLayout) view;
                    return new ProgressBinding(cancelButton, paginateText, progressIndicator);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Stores the views exactly as given and checks nothing. Callers that skip `bind` can pass
     * nulls.
     */
    public ProgressBinding(ImageButton cancelButton, TextView paginateText, LinearProgressIndicator progressIndicator) {
        this.cancelButton = cancelButton;
        this.paginateText = paginateText;
        this.progressIndicator = progressIndicator;
    }
}
