/*
 * Click listener that calls the keypad's c() on every click. The kind 0 branch and the default
 * branch make the same call, so kind does not change the behaviour.
 */
package app.ui.events;

import android.view.View;

import com.karikari.goodpinkeypad.GoodPinKeyPad;

public final class PinPadClickListener implements View.OnClickListener {
    public final int kind;
    public final GoodPinKeyPad pad;

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                this.pad.c();
                return;
            default:
                this.pad.c();
                return;
        }
    }

    public PinPadClickListener(GoodPinKeyPad pad, int kind) {
        this.kind = kind;
        this.pad = pad;
    }
}
