/*
 * Holds the application's Hilt component manager and injects AppController from the app component;
 * the cast in injectApp means only AppController may extend it.
 */
package app.di;

import android.app.Application;

import com.velremex.mutti.AppController;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import perf.log.CoroutinesModule;

/**
 * Base for AppController. It builds the app component on first use and injects the application
 * once, before its own onCreate runs.
 */
public abstract class HiltApplicationBase extends Application implements GeneratedComponentManagerHolder {
    public boolean injected = false;

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // The supplier runs when the manager first needs the component, wrapping this
            // application as the context module alongside a new CoroutinesModule.
            return new AppComponent(new ApplicationContextModule(HiltApplicationBase.this), new CoroutinesModule());
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so injected fields are set before
        // Application.onCreate and before anything after it in a subclass's onCreate.
        injectApp();
        super.onCreate();
    }

    public void injectApp() {
        // injected is set before the call, so a second injectApp does nothing.
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).injectApp((AppController) this);
        }
    }
}
