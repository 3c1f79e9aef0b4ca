package app.util

/** LazyValue under the name the prescription fragments use. */
typealias LazyDelegate<T> = LazyValue<T>
