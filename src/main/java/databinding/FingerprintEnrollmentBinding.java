/*
 * Inflates the fingerprint setup screen and checks that its two buttons exist, keeping them with
 * the LinearLayout root. Only inflate creates an instance, since the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.velremex.mutti.R;

import views.ViewFinder;

/**
 * View binding of fragment_fingerprint_enrollment.
 */
public final class FingerprintEnrollmentBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnSetup;
    public final MaterialButton btnDoThisLater;

    private FingerprintEnrollmentBinding(LinearLayout rootView, MaterialButton btnSetup, MaterialButton btnDoThisLater) {
        this.rootView = rootView;
        this.btnSetup = btnSetup;
        this.btnDoThisLater = btnDoThisLater;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FingerprintEnrollmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root itself, so root is always the inflated layout
        // whatever attachToParent is.
        View root = inflater.inflate(R.layout.fragment_fingerprint_enrollment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id holds the id being looked up, so the exception names whichever button was missing
        // first. For example, with btnSetup present and btnDoThisLater absent, it names
        // btnDoThisLater.
        int id = R.id.btnSetup;
        MaterialButton btnSetup = ViewFinder.findChildView(root, id);
        if (btnSetup != null) {
            id = R.id.btnDoThisLater;
            MaterialButton btnDoThisLater = ViewFinder.findChildView(root, id);
            if (btnDoThisLater != null) {
                return new FingerprintEnrollmentBinding((LinearLayout) root, btnSetup, btnDoThisLater);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
