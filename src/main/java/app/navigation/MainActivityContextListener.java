/*
 * Context-available callback that performs the owner activity's one-time injection through
 * MainActivityInjector.
 */
package app.navigation;

import android.content.Context;

import com.velremex.mutti.ui.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityContextListener implements OnContextAvailableListener {
    public final MainActivityBase owner;

    public MainActivityContextListener(MainActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MainActivityBase owner = this.owner;

        // Checks and sets the owner's injected flag, the same flag injectActivity uses, so
        // injection happens once whichever path runs first. The cast requires the owner to be a
        // MainActivity.
        if (!owner.injected) {
            owner.injected = true;
            ((MainActivityInjector) owner.generatedComponent()).injectMainActivity((MainActivity) owner);
        }
    }
}
