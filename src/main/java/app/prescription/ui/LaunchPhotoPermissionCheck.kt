package app.prescription.ui

import c1.r2_2
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.fensatia.prescription.ui.models.DocumentEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPermissionsApi::class)
class LaunchPhotoPermissionCheck(
    private val scope: CoroutineScope,
    private val requester: r2_2,
    private val permission: PermissionState?,
    private val onEvent: (DocumentEvent) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            // Suspends on the shared state before the permission is checked
            requester.c()
            // A null permission state means neither PHOTO nor a permission request happens.
            permission?.run {
                // When not granted, only the system request is launched; this call never sends
                // PHOTO afterwards.
                if (status.isGranted) onEvent(DocumentEvent.PHOTO)
                else launchPermissionRequest()
            }
        }
    }
}
