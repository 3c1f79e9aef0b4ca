/*
 * Delivers an already-available result for a request code when this Runnable is run. The code is
 * looked up to find a key in the registry. The value then either goes to the registered callback
 * or is stored in the registry's g map.
 */
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;

import contract.ResultContract;

public final class f_2 implements Runnable {
    public final ComponentActivity.b A;
    public final int y;
    public final ResultContract.ImmediateResult z;

    public f_2(ComponentActivity.b componentActivity, int i, ResultContract.ImmediateResult result) {
        this.A = componentActivity;
        this.y = i;
        this.z = result;
    }

    @Override
    public final void run() {
        // ComponentActivity.b is assigned to ActivityResultRegistry here, so the registry's b, e,
        // f, g and h maps are read directly.
        ActivityResultRegistry activityResultRegistry = this.A;
        int i = this.y;
        Object value = this.z.value;
        String str = (String) activityResultRegistry.b.get(i);
        // A request code with no key is ignored, and its value is dropped.
        if (str != null) {
            ActivityResultRegistry.c_2 entry = (ActivityResultRegistry.c_2) activityResultRegistry.f.get(str);
            // With no entry or no callback, the key is removed from h and the value is stored in g
            // under that key.
            if (entry == null || entry.a == null) {
                activityResultRegistry.h.remove(str);
                activityResultRegistry.g.put(str, value);
                return;
            }
            androidx.activity.result.b_2 callback = entry.a;
            // The callback fires only if the key was still in e. Removing it means a repeat run
            // skips the callback unless the key was added to e again.
            if (activityResultRegistry.e.remove(str)) {
                callback.a(value);
            }
        }
    }
}
