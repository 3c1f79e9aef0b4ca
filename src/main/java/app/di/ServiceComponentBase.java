package app.di;

import generated.ComponentMarker;

import retained.RetainedComponentMarker;

/**
 * Gathers the interfaces of the retained component. ActivityRetainedComponent extends it.
 */
public abstract class ServiceComponentBase
    implements RetainedComponentMarker, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, ComponentMarker {
}
