package app.di;

import generated.ComponentMarker;

import hiltsupport.ViewEntryPoints;

/**
 * Exposes the view entry point through the component marker.
 */
public abstract class ViewComponentBase implements ViewEntryPoints.ViewEntryPoint,
    ComponentMarker {
}
