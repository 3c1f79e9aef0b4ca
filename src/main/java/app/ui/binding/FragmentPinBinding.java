/*
 * Inflates the PIN form layout and finds its ten required views by id. The same views go both to
 * PhoneEntryBinding's constructor, in that class's argument order, and to this class's own fields.
 * inflate is the only way to build one, and it looks up every view before constructing anything,
 * so a missing id throws NullPointerException before a binding exists. The include view is wrapped
 * by ProgressBinding.bind. The form, success and loading containers go only to the superclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velremex.mutti.R;

import views.ViewFinder;

/**
 * View binding of fragment_pin (e-mail, password and its confirmation), under its layout ids; the
 * same views keep their PhoneEntryBinding names for the PIN screen's listeners.
 */
public final class FragmentPinBinding extends PhoneEntryBinding {
    private final NestedScrollView rootView;
    public final TextInputEditText etEmail;
    public final TextInputEditText mPinCode;
    public final TextInputEditText mConfirmPinCode;
    public final ProgressBinding include;
    public final MaterialButton mContinue;
    public final MaterialButton mDone;
    public final TextView mSuccessMessage;

    private FragmentPinBinding(NestedScrollView rootView, TextInputEditText etEmail, TextInputEditText mPinCode, TextInputEditText mConfirmPinCode, ProgressBinding include, MaterialButton mContinue, MaterialButton mDone, TextView mSuccessMessage, Group formGroup, Group successGroup, LinearLayout loadingLayout) {
        // The superclass takes the same views in a different order. Swapping two arguments of the
        // same type here, such as the two PIN fields or the two buttons, still compiles but binds
        // the wrong views.
        super(rootView, etEmail, include, formGroup, mConfirmPinCode, mContinue, mDone, successGroup, mPinCode, loadingLayout, mSuccessMessage);
        this.rootView = rootView;
        this.etEmail = etEmail;
        this.mPinCode = mPinCode;
        this.mConfirmPinCode = mConfirmPinCode;
        this.include = include;
        this.mContinue = mContinue;
        this.mDone = mDone;
        this.mSuccessMessage = mSuccessMessage;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentPinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, and the view is added by hand afterwards.
        // parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The casts and indices in the return below follow this array's order. If you reorder the
        // ids without changing the casts, you get a ClassCastException or a field bound to the
        // wrong view.
        int[] ids = {R.id.etEmail, R.id.mPinCode, R.id.mConfirmPinCode, R.id.include, R.id.mContinue, R.id.mDone,
                R.id.mSuccessMessage, R.id.formGroup, R.id.successGroup, R.id.loadingLayout};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildView(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new FragmentPinBinding((NestedScrollView) root, (TextInputEditText) views[0], (TextInputEditText) views[1],
                (TextInputEditText) views[2], ProgressBinding.bind(views[3]), (MaterialButton) views[4], (MaterialButton) views[5],
                (TextView) views[6], (Group) views[7], (Group) views[8], (LinearLayout) views[9]);
    }
}
