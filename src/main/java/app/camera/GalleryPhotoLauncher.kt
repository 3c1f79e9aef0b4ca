/*
 * Mirrors CameraPhotoLauncher but builds FormAction with PhotoType.GALLERY, so a gallery pick for
 * the pending member or member ID photo reaches onFormAction. The permission flag is fixed at
 * construction. On a grant, the coroutine hides the bottom sheet before dispatching. The type is
 * taken from the shared pendingPhotoType state after the sheet is hidden; an unknown value sends
 * no action.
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
class GalleryPhotoLauncher(
    private val scope: CoroutineScope,
    private val permissionGranted: Boolean,
    private val sheetState: ModalBottomSheetState,
    private val program: ProgramUI,
    private val onFormAction: (FormAction) -> Unit,
    private val onDenied: () -> Unit,
    private val pendingPhotoType: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // A denied permission returns before sheetState.hide(), so nothing is sent.
            if (!permissionGranted) {
                onDenied(); return@launch
            }
            sheetState.hide()
            // Only the two exact strings match; an empty or unexpected value falls through the
            // when silently.
            when (pendingPhotoType.value) {
                "MEMBER_PHOTO" -> onFormAction(
                    FormAction(
                        PhotoType.GALLERY,
                        "MEMBER_PHOTO",
                        program.id
                    )
                )

                "MEMBER_ID_PHOTO" -> onFormAction(
                    FormAction(
                        PhotoType.GALLERY,
                        "MEMBER_ID_PHOTO",
                        program.id
                    )
                )
            }
        }
    }
}
