package app.di;

import com.velremex.mutti.AppController;

/**
 * Injection entry for the application class. AppComponentBase implements it.
 */
public interface AppInjector {
	void injectApp(final AppController app);
}
