/*
 * Implements LifecycleEventObserver, so a LifecycleOwner it is added to passes itself and the
 * lifecycle event to onStateChanged.
 */
package com.velremex.designsystem.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ComposableLifeCycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        throw NullPointerException()
    }
}
