package app.di;

import generated.ComponentMarker;

import hiltsupport.ViewModelFactories;

import app.navigation.MainActivityInjector;

import ui.BaseActivityInjector;

/**
 * Gathers the activity-level injector and entry point interfaces. ActivityComponent extends it.
 */
public abstract class ApplicationComponentBase implements BaseActivityInjector, MainActivityInjector,
    ViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.f_2.a_2, ComponentMarker {
}
