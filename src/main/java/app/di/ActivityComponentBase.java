package app.di;

import flags.ContextFixFlags;

import generated.ComponentMarker;

/**
 * Combines the app injector with the ContextFixFlags entry point.
 */
public abstract class ActivityComponentBase implements AppInjector, ContextFixFlags.FlagsEntryPoint,
    dagger.hilt.android.internal.managers.c_2.a_2,
    dagger.hilt.android.internal.managers.g_2.a_2, ComponentMarker {
}
