package app.di;

import generated.ComponentMarker;

import viewmodels.ViewModelInjector;

/**
 * Base for ViewModelComponent, combining the view model injector with the component marker.
 */
public abstract class ViewModelComponentBase extends Object implements ViewModelInjector,
        ComponentMarker {
}
