/*
 * Gives the view-level component the Hilt view component type; it adds no members.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.components.ViewComponent;

public abstract class ViewComponentBase implements ViewComponent,
    GeneratedComponent {
}
