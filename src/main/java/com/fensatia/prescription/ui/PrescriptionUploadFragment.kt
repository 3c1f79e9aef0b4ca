/*
 * Hosts the upload screen as Compose content and gives it everything it needs: the view model, the
 * image helper, a camera executor, the document type from the navigation arguments and the current
 * user. The executor is created in onCreate and shut down in onDestroy, so it lives as long as the
 * fragment's own lifecycle. Back navigation pops the back stack. Messages from the screen go to
 * MessagePresenter together with the error_message string.
 */
package com.fensatia.prescription.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import errors.NotInitializedException
import modules.moduleConfig
import app.keys.MessagePresenter
import app.prescription.ui.BasePrescriptionUploadFragment
import app.prescription.ui.PrescriptionUploadFragmentArgs
import app.prescription.ui.PrescriptionUploadScreen
import app.preferences.SharedPrefsStore
import app.util.ImageHelper
import app.util.LazyDelegate
import com.velremex.core.models.CoreUser
import com.velremex.mutti.R
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import ui.compose.ComposeViewHelper

class PrescriptionUploadFragment : BasePrescriptionUploadFragment() {

    /**
     * Resolved when the fragment object is constructed, before onCreate; throws
     * NotInitializedException if moduleConfig is null.
     */
    private val currentUser: CoreUser? =
        (moduleConfig ?: throw NotInitializedException()).currentUser()

    lateinit var prefManager: SharedPrefsStore
    /**
     * Has a single worker thread, so camera tasks handed to the screen run one at a time, in the
     * order they were submitted.
     */
    private lateinit var cameraExecutor: ExecutorService
    lateinit var mediaUtil: ImageHelper
    /**
     * The navArgs delegate is lazy, so documentType is taken from the fragment's arguments only
     * when the screen first composes.
     */
    private val args: PrescriptionUploadFragmentArgs by navArgs()
    private val viewModel by LazyDelegate(viewModels<PrescriptionViewModel>())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets tasks already queued finish but rejects new ones, so nothing may submit to
        // the executor after the fragment is destroyed.
        cameraExecutor.shutdown()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Fails fast when the preference store has not been injected yet.
        prefManager
        return ComposeView(requireActivity()).apply {
            ComposeViewHelper.attachContent(this) {
                PrescriptionUploadScreen(
                    viewModel = viewModel,
                    mediaUtil = mediaUtil,
                    executor = cameraExecutor,
                    event = args.documentType,
                    user = currentUser,
                    onNavigateBack = { findNavController().popBackStack() },
                    onShowMessage = {
                        MessagePresenter.show(
                            requireActivity(),
                            it,
                            getString(R.string.error_message)
                        )
                    }

                )
            }
        }
    }
}
