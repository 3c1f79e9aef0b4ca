/*
 * Inflates or binds the login layout: the greeting texts, the PIN keypad, the clear button, the
 * forgot-PIN link and the done overlay. inflate only inflates, optionally attaches, and hands off
 * to bind. bind does the lookups in a fixed order and throws, naming the first id it could not
 * find. The overlay child goes to DoneBinding.bind, so a missing message or Done button inside it
 * throws from there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.karikari.goodpinkeypad.GoodPinKeyPad;
import com.velremex.mutti.R;

import views.ViewFinder;

/**
 * View binding of fragment_login (the PIN pad), with the done overlay as a nested DoneBinding.
 */
public final class LoginBinding {
    private final FrameLayout rootView;
    public final TextView greetings;
    public final TextView subtitle;
    public final GoodPinKeyPad key;
    public final Button btnClear;
    public final TextView forgotPin;
    public final DoneBinding clDone;

    private LoginBinding(FrameLayout rootView, TextView greetings, TextView subtitle, GoodPinKeyPad key, Button btnClear, TextView forgotPin, DoneBinding clDone) {
        this.rootView = rootView;
        this.greetings = greetings;
        this.subtitle = subtitle;
        this.key = key;
        this.btnClear = btnClear;
        this.forgotPin = forgotPin;
        this.clDone = clDone;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, because addView is called on it
        // otherwise.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginBinding bind(View view) {
        // Each id is written to the shared variable before its lookup, so the exception at the end
        // reports exactly the lookup that failed. For example, a layout without forgotPin throws
        // naming forgotPin, even though greetings through btnClear were found.
        int id = R.id.greetings;
        TextView greetings = ViewFinder.findChildView(view, id);
        if (greetings != null) {
            id = R.id.subtitle;
            TextView subtitle = ViewFinder.findChildView(view, id);
            if (subtitle != null) {
                id = R.id.key;
                GoodPinKeyPad key = ViewFinder.findChildView(view, id);
                if (key != null) {
                    id = R.id.btnClear;
                    Button btnClear = ViewFinder.findChildView(view, id);
                    if (btnClear != null) {
                        id = R.id.forgotPin;
                        TextView forgotPin = ViewFinder.findChildView(view, id);
                        if (forgotPin != null) {
                            id = R.id.clDone;
                            View clDone = ViewFinder.findChildView(view, id);
                            if (clDone != null) {
                                // The root passed to bind must be a FrameLayout, or this cast
                                // throws.
                                return new LoginBinding((FrameLayout) view, greetings, subtitle, key, btnClear, forgotPin, DoneBinding.bind(clDone));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
