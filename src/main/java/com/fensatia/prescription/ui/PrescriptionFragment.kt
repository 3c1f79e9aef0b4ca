/*
 * Hosts the prescription screen as Compose content inside a fragment: it builds a ComposeView,
 * hands the screen its view model and preference store, and turns the screen's take-prescription
 * callback into navigation to the upload destination carrying the chosen document type.
 */
package com.fensatia.prescription.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.prescription.ui.BasePrescriptionFragment
import app.prescription.ui.PrescriptionScreen
import app.prescription.ui.PrescriptionToUploadAction
import app.preferences.SharedPrefsStore
import app.util.LazyDelegate
import ui.compose.ComposeViewHelper

class PrescriptionFragment : BasePrescriptionFragment() {

    private val viewModel by LazyDelegate(viewModels<PrescriptionViewModel>())

    /**
     * Must be assigned before the screen content is composed, because the composable reads it
     * then; reading it while unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var prefManager: SharedPrefsStore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            ComposeViewHelper.attachContent(this) {
                PrescriptionScreen(
                    viewModel,
                    onTakePrescription = {
                        findNavController()
                            .navigate(PrescriptionToUploadAction(documentType = it))
                    },
                    prefManager
                )
            }
        }
    }
}
