package app.dashboard

/** No-op callback. */
internal val NoOpAction: () -> Unit = {}
