/*
 * Supplies the Context held by an AppContextModule; if that context is null, it throws a
 * NullPointerException with the message below.
 */
package app.pin.ui;

import android.content.Context;

import inject.ValueProvider;

import modules.AppContextModule;

import java.util.Objects;

public final class ContextModule implements ValueProvider {

	public static Context provideContext(final AppContextModule module) {
		final Context instance = module.context;
		Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
		return instance;
	}

}
