/*
 * Shows the featured program screen as Compose content inside a Hilt-injected fragment. onCreate
 * starts LorriTiaEffectsObserver and LorriTiaObserver, each in its own lifecycle-bound coroutine.
 * onCreateView renders LorriTiaScreen against the viewModel property, which is backed by the
 * fragment-scoped viewModels delegate.
 */
package com.velremex.mutti.ui.fragments.programs.featured

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.velremex.mutti.models.ui.ProgramUI
import ui.compose.ComposeViewHelper
import dagger.hilt.android.AndroidEntryPoint
import delegates.ViewModelDelegate
import lorritia.LorriTiaEffectsObserver
import lorritia.LorriTiaObserver
import lorritia.LorriTiaScreen
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.preferences.SharedPrefsStore
import featured.LorriTiaFragmentBase

@AndroidEntryPoint
class LorriTiaFragment : LorriTiaFragmentBase() {

    internal val viewModel: LorriTiaViewModel by ViewModelDelegate(viewModels<LorriTiaViewModel>())

    lateinit var program : ProgramUI

    @Inject
    lateinit var prefManager: SharedPrefsStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Separate launches keep the observers independent, because in one coroutine a suspending
        // observe() would hold back the second observer until it returned.
        lifecycleScope.launch {
            LorriTiaEffectsObserver(this@LorriTiaFragment).observe()
        }
        lifecycleScope.launch {
            LorriTiaObserver(this@LorriTiaFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // The ComposeView is built from requireContext(), which holds here because
            // onCreateView runs while the fragment is attached.
            ComposeViewHelper.attachContent(this) { LorriTiaScreen(viewModel) }
        }
    }
}
