/*
 * Delegate that stores a value and runs its callback only when a set changes that value.
 */
package app.observable

import kotlin.reflect.KProperty

class ObservableProperty<T>(private var value: T, private val onChange: () -> Unit) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>) = value
    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
        // An equal value is ignored: the old instance stays and the callback does not run.
        if (value != newValue) {
            value = newValue
            onChange()
        }
    }
}
