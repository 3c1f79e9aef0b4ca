/*
 * Holds ready-made composable lambdas for prescription screens, each wrapping one show call with
 * fixed arguments. Most take no parameters and can be passed wherever a no-argument content slot
 * is expected. The snackbar lambda takes its text from the SnackbarData it is handed.
 */
package app.prescription.ui

import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.velremex.mutti.R
import app.ui.theme.AppTheme
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import prescription.model.PrescriptionCardData

object PrescriptionComposables {
    @OptIn(ExperimentalPermissionsApi::class)
    val nameFieldContent: @Composable () -> Unit = {
        val state = remember { SnackbarHostState() }
        showScaffold(state, emptyMap(), NoOpDocumentEventHandler)
    }

    val emptyStateContent: @Composable () -> Unit = {
        showEmptyState()
    }

    /**
     * Builds a fixed sample card with blank id and file name, so it shows only the date group,
     * time and count.
     */
    val sampleCardPreviewContent: @Composable () -> Unit = {
        showPrescriptionItem(
            PrescriptionCardData(
                id = "",
                fileName = "",
                groupKey = "May 19, 2023",
                uploadedAt = "09:00 pm",
                count = "1"
            )
        )
    }

    val uploadSuccessContent: @Composable () -> Unit = {
        showSuccessMessage(message = "Prescription Uploaded Successfull")
    }

    /**
     * Shows the message of each snackbar shown by a host in the same success style as the upload
     * message.
     */
    val snackbarHostContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
        showSuccessMessage(message = snackbarData.message)
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    val plusIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.icon_plus_big),
            tint = AppTheme.iconTint,
            contentDescription = null
        )
    }
}
