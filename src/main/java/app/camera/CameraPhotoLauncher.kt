/*
 * Acts as a no-argument callback that launches a coroutine in the given scope and turns the photo
 * type held in pendingPhotoType into a camera FormAction for the program. permissionGranted is
 * captured when the launcher is built, so a launcher built before a grant still reports denial.
 * When permission is granted, the bottom sheet is hidden first and only then is onFormAction
 * called. Any other string in pendingPhotoType hides the sheet but sends nothing.
 */
package app.camera

import androidx.compose.runtime.MutableState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import com.velremex.mutti.models.ui.ProgramUI
import com.velremex.mutti.ui.fragments.programs.registration.models.FormAction
import com.velremex.mutti.ui.fragments.programs.registration.models.PhotoType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class CameraPhotoLauncher(
    private val scope: CoroutineScope,
    private val permissionGranted: Boolean,
    private val sheetState: ModalBottomSheetState,
    private val program: ProgramUI,
    private val onFormAction: (FormAction) -> Unit,
    private val onDenied: () -> Unit,
    private val pendingPhotoType: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // invoke returns at once; the permission check, the suspending hide() and the dispatch all
        // run later inside scope.
        scope.launch {
            // A denied permission returns here, so sheetState.hide() and the form action never run.
            if (!permissionGranted) {
                onDenied(); return@launch
            }
            sheetState.hide()
            // pendingPhotoType is read after hide() resumes, so the type used is whatever the
            // state holds then, not at the moment invoke was called.
            when (pendingPhotoType.value) {
                "MEMBER_PHOTO" -> onFormAction(
                    FormAction(
                        PhotoType.CAMERA,
                        "MEMBER_PHOTO",
                        program.id
                    )
                )

                "MEMBER_ID_PHOTO" -> onFormAction(
                    FormAction(
                        PhotoType.CAMERA,
                        "MEMBER_ID_PHOTO",
                        program.id
                    )
                )
            }
        }
    }
}
