package app.timing

/**
 * Supplies the current time in milliseconds.
 */
object Clock {
	/**
	 * Reassignable at runtime; every later read of the time uses the replacement.
	 */
	var timeSource: () -> Long = System::currentTimeMillis
}
