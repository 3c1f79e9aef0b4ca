/*
 * Acts as a no-argument click handler. Each call launches one coroutine in scope that closes the
 * bottom sheet. It then sends DocumentEvent.PHOTO if the permission is granted, or otherwise asks
 * for it.
 */
package app.prescription.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.fensatia.prescription.ui.models.DocumentEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterialApi::class)
class LaunchPhotoPermissionCheck(
    private val scope: CoroutineScope,
    private val requester: ModalBottomSheetState,
    private val permission: PermissionState?,
    private val onEvent: (DocumentEvent) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            // Suspends on the shared state before the permission is checked
            requester.hide()
            // With a null permission the call only closes the sheet: no event is sent and nothing
            // is requested.
            permission?.run {
                if (status.isGranted) onEvent(DocumentEvent.PHOTO)
                else launchPermissionRequest()
            }
        }
    }
}
