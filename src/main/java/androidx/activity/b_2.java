/*
 * Builds a saved-state Bundle from one of two owner types, picked by the kind given at
 * construction.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.d0_2;

public final class b_2 implements androidx.savedstate.a_2.b_2 {
    public final Object b;
    public final int a;

    public b_2(Object owner, int kind) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public final android.os.Bundle a() {
        // Kind 0 expects a ComponentActivity owner, and any other kind expects d0_2, so a
        // mismatched owner throws ClassCastException.
        switch (a) {
            case 0:
                return ComponentActivity.i((ComponentActivity) b);
            default:
                return d0_2.a((d0_2) b);
        }
    }
}
