/*
 * Gives every activity a lazily created Hilt activity component manager and exposes its component.
 * Default view-model creation is routed through Hilt's activity factory. injectActivity is an
 * empty hook that this class never calls.
 */
package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Root of the app's activities: holds the activity component and builds view models through it.
 * Hilt bases override injectActivity.
 */
open class CoreActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    open fun injectActivity() {
    }

    /**
     * Wraps the default factory so that Hilt-annotated view models are built from the component,
     * while all others are handled by the wrapped factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
