/*
 * Forwards every Lazy member to the wrapped initializer and adds no behavior.
 */
package app.util

class LazyValue<T>(initializer: Lazy<T>) : Lazy<T> by initializer
