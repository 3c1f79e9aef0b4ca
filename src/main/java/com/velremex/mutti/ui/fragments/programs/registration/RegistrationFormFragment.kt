/*
 * Hosts the program application screen in Compose. It passes the screen this fragment's
 * ProgramApplicationViewModel and the program from the navigation arguments. The camera and
 * gallery callbacks both navigate through one direction that carries the screen's FormAction.
 * Errors are reported through RegistrationFormErrorLambda. Each time the fragment is created, it
 * also enqueues a one-time ProgramsApplicationWorker.
 */
package com.velremex.mutti.ui.fragments.programs.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.camera.ActionRegistrationFormToCameraFragment
import app.camera.ProgramApplicationScreen
import app.camera.RegistrationFormFragmentArgs
import app.ui.CurrentPageFragment
import com.velremex.mutti.ui.fragments.programs.registration.models.FormAction
import dagger.hilt.android.AndroidEntryPoint
import ui.compose.ComposeViewHelper
import app.camera.RegistrationFormHiltFragment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.velremex.mutti.workers.ProgramsApplicationWorker

@AndroidEntryPoint
class RegistrationFormFragment : RegistrationFormHiltFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so the view model's saved state comes
     * from this fragment's arguments.
     */
    private val programViewModel: ProgramApplicationViewModel by viewModels()
    private val registrationNavArgs: RegistrationFormFragmentArgs by navArgs()

    /** Merges the stand-in's review of the application and its photos into the stored row. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request has no unique name, so every onCreate adds another run, including
        // re-creation after a configuration change.
        WorkManager.getInstance(requireContext()).enqueue(OneTimeWorkRequest.Builder(ProgramsApplicationWorker::class.java).build())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireActivity())
        ComposeViewHelper.setThemedContent(composeView) {
            ProgramApplicationScreen(
                programViewModel,
                registrationNavArgs.program,
                onCameraFormAction = {
                    navigateWithAction(it)
                },
                onGalleryFormAction = {
                    navigateWithAction(it)
                },
                onBackPressed = {
                    findNavHost(this)?.navigateUp()
                },
                onErrorMessage = RegistrationFormErrorLambda(this)
            )
        }
        return composeView
    }

    private fun navigateWithAction(formAction: FormAction) {
        // The whole FormAction travels as the navigation argument, so the next screen receives the
        // program id, image type and photo type together.
        val direction = ActionRegistrationFormToCameraFragment(formAction)
        findNavController().navigate(direction)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
