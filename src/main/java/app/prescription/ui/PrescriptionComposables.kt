package app.prescription.ui

import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.velremex.mutti.R
import app.ui.theme.AppTheme
import upload.PrescriptionCardData

object PrescriptionComposables {
    /**
     * Shows the scaffold with an empty document list and a handler that ignores every document
     * event.
     */
    val nameFieldContent: @Composable () -> Unit = {
        val state = remember { SnackbarHostState() }
        showScaffold(state, emptyList(), NoOpDocumentEventHandler)
    }

    val emptyStateContent: @Composable () -> Unit = {
        showEmptyState()
    }

    val sampleCardPreviewContent: @Composable () -> Unit = {
        showPrescriptionItem(
            PrescriptionCardData(
                documentName = "",
                successMessage = "",
                date = "May 19, 2023",
                time = "09:00 pm"
            )
        )
    }

    val uploadSuccessContent: @Composable () -> Unit = {
        showSuccessMessage(message = "Prescription Uploaded Successfull")
    }

    /**
     * Every snackbar message uses the success-message layout, whatever it says.
     */
    val snackbarHostContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
        showSuccessMessage(message = snackbarData.message)
    }

    /**
     * contentDescription is null, so accessibility services treat this icon as decorative.
     */
    val plusIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.icon_plus_big),
            tint = AppTheme.iconTint,
            contentDescription = null
        )
    }
}
