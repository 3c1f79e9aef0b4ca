/*
 * Binds the done overlay's message and Done button from a view that is already inflated, and
 * throws as soon as either one is missing. LoginBinding builds one from its clDone child, so the
 * overlay's views are checked whenever the login screen is bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.velremex.mutti.R;

import views.ViewFinder;

/**
 * View binding of layout_done, the success overlay with its message and Done button.
 */
public final class DoneBinding {
    private final View rootView;
    public final TextView successMessage;
    public final MaterialButton doneButton;

    private DoneBinding(View rootView, TextView successMessage, MaterialButton doneButton) {
        this.rootView = rootView;
        this.successMessage = successMessage;
        this.doneButton = doneButton;
    }

    public View getRoot() {
        return rootView;
    }

    public static DoneBinding bind(View view) {
        // id is updated before each lookup, so the exception names the id that was not found. The
        // button is looked up only after the message has been found.
        int id = R.id.successMessage;
        TextView successMessage = ViewFinder.findChildView(view, id);
        if (successMessage != null) {
            id = R.id.doneButton;
            MaterialButton doneButton = ViewFinder.findChildView(view, id);
            if (doneButton != null) {
                return new DoneBinding(view, successMessage, doneButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
