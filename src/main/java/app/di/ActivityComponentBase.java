/*
 * Gathers every interface that ActivityComponent implements: the Hilt activity component type, the
 * two activity injector contracts, and the entry points for view model factories and fragment
 * component builders.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.navigation.MainActivityInjector;

import ui.BaseActivityInjector;

public abstract class ActivityComponentBase implements dagger.hilt.android.components.ActivityComponent, BaseActivityInjector, MainActivityInjector,
    DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
