package com.velremex.mutti.services.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Observes the process lifecycle; the app acts on no foreground/background change yet.
 */
class AppLifeCycleObserver : DefaultLifecycleObserver
