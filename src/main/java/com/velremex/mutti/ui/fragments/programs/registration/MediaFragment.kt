/*
 * Builds a Compose screen that gets one image for a program application: from the camera, from the
 * gallery, or as a signed terms agreement, chosen by the photo type in the navigation arguments.
 * Each branch turns the result into a file path, hands it to TermAndAgreementViewModel to update
 * the application's images, and then navigates up. Every branch uses the same image name, built
 * from the stored patient and the image type. A single-thread executor is created in onCreate,
 * passed only to the camera screen, and shut down in onDestroy, so it lives as long as the
 * fragment, not its view.
 */
package com.velremex.mutti.ui.fragments.programs.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.camera.IdCaptureScreen
import app.camera.IdPhotoScreen
import app.camera.MediaFragmentArgs
import app.camera.TermsAgreementScreen
import app.preferences.SharedPrefsStore
import app.ui.CurrentPageFragment
import app.util.ImageHelper
import com.velremex.mutti.ui.fragments.programs.registration.models.PhotoType
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import ui.compose.ComposeViewHelper
import app.camera.MediaHiltFragment

@AndroidEntryPoint
class MediaFragment : MediaHiltFragment() {

    @Inject lateinit var prefManager: SharedPrefsStore
    @Inject lateinit var mediaUtil: ImageHelper

    private val termAndAgreementViewModel: TermAndAgreementViewModel by viewModels()
    private val mediaNavArgs: MediaFragmentArgs by navArgs()
    private lateinit var cameraExecutor: ExecutorService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is created here rather than in onCreateView, so one executor serves every view this
        // fragment inflates until onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireActivity())
        val firstName = prefManager.getPatient()?.firstName
        val lastName = prefManager.getPatient()?.lastName
        val muttiId = prefManager.getPatient()?.muttiId

        // Each missing part becomes an empty string, but the dashes stay. For example, firstName
        // "Ana", no last name, muttiId "42" and imageType "ID" give "Ana--42-ID".
        val imageName = "${firstName ?: ""}-${lastName ?: ""}-${muttiId ?: ""}-${mediaNavArgs.formAction.imageType}"

        ComposeViewHelper.setThemedContent(composeView) {
            // The photo type picks the screen. All three branches share the image name and the
            // image type, which both feed the upload.
            when (mediaNavArgs.formAction.photoType) {
                PhotoType.CAMERA -> {
                    IdCaptureScreen(
                        filename = imageName,
                        cameraExecutor = cameraExecutor,
                        onBackPressed = {
                            findNavHost(this)?.navigateUp()
                        },
                        onSubmit = {
                            if (it != null) {
                                // A null result uploads nothing, but the screen still navigates
                                // up. A result with a null path uploads with an empty path.
                                uploadImage(mediaNavArgs.formAction.imageType, it.path ?: "", mediaNavArgs.formAction.programId)
                            }
                            findNavHost(this)?.navigateUp()
                        },
                        cameraType = mediaNavArgs.formAction.imageType,
                    )
                }

                PhotoType.GALLERY -> {
                    IdPhotoScreen(
                        fileName = imageName,
                        onBackPressed = {
                            findNavHost(this)?.navigateUp()
                        },
                        onSubmit = {
                            if (it != null) {
                                uploadImage(mediaNavArgs.formAction.imageType, it.path ?: "", mediaNavArgs.formAction.programId)
                            }
                            findNavHost(this)?.navigateUp()
                        },
                    )
                }

                PhotoType.SIGNATURE -> {
                    // Unlike the other two branches, this one uploads on every submit without a
                    // null check, then navigates up.
                    TermsAgreementScreen(
                        viewModel = termAndAgreementViewModel,
                        fileName = imageName,
                        onSubmit = {
                           uploadImage(mediaNavArgs.formAction.imageType, it.path.toString(), mediaNavArgs.formAction.programId)
                            findNavHost(this)?.navigateUp()
                        },
                        onBackPressed = {
                            findNavHost(this)?.navigateUp()
                        },
                    )
                }
            }
        }
        return composeView
    }

    /**
     * The path is resolved through mediaUtil before the update. The call only launches the work,
     * so navigating up right after it does not wait for the upload.
     */
    private fun uploadImage(imageType: String, fileName: String, programId: Int) {
        val file = mediaUtil.getFileName(fileName)
        termAndAgreementViewModel.updateProgramApplicationImage(programId, imageType, file)
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown stops the executor from taking new tasks but lets tasks already queued finish.
        cameraExecutor.shutdown()
    }
}
