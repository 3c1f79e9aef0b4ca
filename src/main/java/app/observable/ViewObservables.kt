/*
 * Creates a view property delegate that redraws the view whenever the stored value changes.
 */
package app.observable

import android.view.View

fun <T> View.observable(value: T) = ObservableProperty(value) {
    invalidate()
}
