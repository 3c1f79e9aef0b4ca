/*
 * Adapts a Kotlin no-argument function to the platform back-invoked callback, so each back event
 * delivered to it invokes the function once.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class m_2 implements OnBackInvokedCallback {
    public final Function0 a;

    public m_2(Function0 function0) {
        this.a = function0;
    }

    @Override
    public final void onBackInvoked() {
        Function0 callback = this.a;
        Intrinsics.checkNotNullParameter(callback, "$onBackInvoked");
        callback.invoke();
    }
}
