/*
 * Dispatches a tap on a program image by its imageType. Member photos and member ID photos write
 * the type into pendingPhotoType and then open the bottom sheet; CameraPhotoLauncher and
 * GalleryPhotoLauncher read that type when they are given the same state. A signed consent skips
 * the sheet and sends a signature FormAction directly. The member photo branch runs whether or not
 * the image is enabled; the other two branches act only when image.enabled is true. Unknown types
 * do nothing.
 */
package app.camera

import androidx.compose.runtime.MutableState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import com.velremex.mutti.models.ProgramImage
import com.velremex.mutti.models.ui.ProgramUI
import com.velremex.mutti.ui.fragments.programs.registration.models.FormAction
import com.velremex.mutti.ui.fragments.programs.registration.models.PhotoType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class PhotoUploadLauncher(
    private val image: ProgramImage,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val pendingPhotoType: MutableState<String>,
    private val program: ProgramUI,
    private val onFormAction: (FormAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The when is chosen synchronously at invoke time; only the matching, allowed branch
        // launches a coroutine.
        when (image.imageType) {
            "MEMBER_PHOTO" -> scope.launch {
                // Set before sheetState.show() runs, so the type is already in place for whatever reads
                // pendingPhotoType next.
                pendingPhotoType.value = "MEMBER_PHOTO"
                sheetState.show()
            }

            "SIGNED_CONSENT_PHOTO" -> if (image.enabled) scope.launch {
                // A signed consent goes straight to the form action, without touching
                // pendingPhotoType or the sheet.
                onFormAction(
                    FormAction(
                        PhotoType.SIGNATURE,
                        "SIGNED_CONSENT_PHOTO",
                        program.id
                    )
                )
            }

            "MEMBER_ID_PHOTO" -> if (image.enabled) scope.launch {
                // As with the member photo branch, the type is written before show() so the
                // sheet's launchers see the ID photo type.
                pendingPhotoType.value = "MEMBER_ID_PHOTO"
                sheetState.show()
            }
        }
    }
}
