/*
 * Gives every fragment a lazily built Hilt fragment component, with getComponent as a second name
 * for generatedComponent. onAttach calls inject only after super.onAttach, so overrides run on
 * every attach, once the host is set. injectFragment is an empty hook that this class never calls.
 */
package app.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Root of the app's fragments: holds the fragment component and builds view models through it.
 * Hilt bases override inject or injectFragment.
 */
open class CoreFragment : Fragment(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    fun getComponent(): Any = generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    open fun inject() {
    }

    open fun injectFragment() {
    }

    /**
     * Hilt-annotated view models are built from the fragment component, and all others go to the
     * wrapped default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
