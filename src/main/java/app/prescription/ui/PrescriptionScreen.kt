/*
 * Renders a Compose screen that lists saved prescriptions under sticky date headers and lets the
 * user add one through a bottom sheet offering camera or gallery. PrescriptionScreen collects the
 * view model's grouped map, builds the camera and gallery permission states, and passes them to
 * showScaffold, which owns the sheet state and the coroutine scope shared by the floating button
 * and both sheet actions. A one-time success snackbar is driven by a boolean preference flag that
 * is read and then cleared after the message has been shown.
 */
package app.prescription.ui

import android.Manifest
import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import com.velremex.mutti.R
import com.fensatia.prescription.ui.PrescriptionViewModel
import com.fensatia.prescription.ui.models.DocumentEvent
import app.ui.pickers.ImageSourceSheet
import java.io.File
import kotlinx.coroutines.launch
import prescription.model.PrescriptionCardData
import app.preferences.SharedPrefsStore
import app.ui.theme.AppColors

@Composable
fun showEmptyState() {
    // Centers an illustration, a title and a hint; TextAlign.Center only changes anything when the
    // hint wraps onto more than one line.
    Column(modifier = Modifier.padding(15.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(R.drawable.empty_med), contentDescription = null)
        Spacer(Modifier.height(10.dp))
        Text(stringResource(R.string.no_prescription_added), style = MaterialTheme.typography.h6.copy(fontSize = 16.sp))
        Spacer(Modifier.height(5.dp))
        Text(
            stringResource(R.string.you_can_add),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1.copy(color = AppColors.hintText, fontSize = 13.sp)
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showPrescriptionList(prescriptionList: Map<String, List<PrescriptionCardData>>) {
    // The map's iteration order sets the section order. For example, two keys give: first header,
    // its cards, second header, its cards. Each header stays pinned at the top while its own cards
    // scroll past, and an empty map draws an empty list.
    LazyColumn {
        prescriptionList.forEach { (dateHeader, prescriptions) ->
            stickyHeader { Text(dateHeader) }
            // No key is passed to items, so cards are tracked by their position within each
            // section rather than by identity.
            items(prescriptions) { showPrescriptionItem(it) }
        }
    }
}

@Composable
fun showPrescriptionItem(prescriptionUI: PrescriptionCardData) {
    // The context is read here because getExternalFilesDir needs it inside the row below.
    val context = LocalContext.current
    Card(Modifier.padding(bottom = 8.dp), shape = RoundedCornerShape(4.dp), contentColor = AppColors.cardContent, elevation = 1.dp) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Prescription images are stored in the app's external "images" directory
            val dir = context.getExternalFilesDir("images")
            // The image path joins that directory with the card's fileName, and Coil loads it
            // asynchronously, fitting it inside an 80dp square without cropping.
            AsyncImage(File(dir, prescriptionUI.fileName), contentDescription = null, modifier = Modifier.size(80.dp), contentScale = ContentScale.Fit)
            Spacer(Modifier.width(10.dp))
            Column {
                // Both strings are format resources: the count and the upload time are substituted
                // into their placeholders.
                Text(
                    stringResource(R.string.prescription_count, prescriptionUI.count),
                    style = MaterialTheme.typography.body1.copy(color = AppColors.primaryText, fontSize = 17.sp)
                )
                Spacer(Modifier.height(5.dp))
                Text(
                    stringResource(R.string.uploaded_at, prescriptionUI.uploadedAt),
                    style = MaterialTheme.typography.subtitle1.copy(color = AppColors.secondaryText, fontSize = 14.sp)
                )
            }
        }
    }
}

/**
 * Entry point for the screen. It wires the view model's data, the permissions and the preference
 * store into the scaffold, then runs the success-message effect.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PrescriptionScreen(
    prescriptionViewModel: PrescriptionViewModel,
    onTakePrescription: (DocumentEvent) -> Unit,
    prefManager: SharedPrefsStore
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    // Until the flow emits, the list is an empty map, so the first frame draws no sections.
    val prescriptionList by prescriptionViewModel.prescriptionsFlow.collectAsState(emptyMap())

    val cameraPermissionState = rememberPermissionState(permission = Manifest.permission.CAMERA)
    // Android 13 (TIRAMISU) and later use the media-specific READ_MEDIA_IMAGES permission to read
    // images, while older versions need READ_EXTERNAL_STORAGE.
    val galleryPermissionState = rememberPermissionState(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    )
    showScaffold(
        snackbarHostState,
        prescriptionList,
        onTakePrescription,
        cameraPermissionState,
        galleryPermissionState
    )

    // Keyed on the context, so the effect runs once on entering composition and again only if the
    // context changes. showSnackbar suspends until the snackbar is dismissed or times out, so the
    // flag is reset only afterwards. If the effect is cancelled first, the flag stays true and the
    // message appears on the next visit.
    LaunchedEffect(context) {
        if (prefManager.getBoolean("success-message") == true) {
            snackbarHostState.showSnackbar(context.getString(R.string.prescription_uploaded), duration = SnackbarDuration.Short)
            prefManager.putBoolean("success-message", false)
        }
    }
}

/**
 * Both permission states default to null, so the scaffold can also be composed without them; they
 * are passed unchanged to the permission-check builders.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
@Composable
fun showScaffold(
    snackbarHostState: SnackbarHostState,
    prescriptionList: Map<String, List<PrescriptionCardData>>,
    onTakePrescription: (DocumentEvent) -> Unit,
    cameraPermissionState: PermissionState? = null,
    galleryPermissionState: PermissionState? = null
) {
    // The sheet starts hidden. The floating button opens it and each sheet action closes it, all
    // through the same remembered scope, because show and hide are suspending animations.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    Box(contentAlignment = Alignment.TopCenter) {
        // Both sheet actions start hiding the sheet in a coroutine and invoke the permission check,
        // which checks only once its own hide of the sheet has finished.
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp),
            sheetContent = {
                ImageSourceSheet(
                    title = stringResource(R.string.submit_a_prescription),
                    onCameraClick = {
                        coroutineScope.launch { sheetState.hide() }
                        LaunchPhotoPermissionCheck(coroutineScope, sheetState, cameraPermissionState, onTakePrescription)()
                    },
                    onGalleryClick = {
                        coroutineScope.launch { sheetState.hide() }
                        LaunchUploadPermissionCheck(coroutineScope, sheetState, galleryPermissionState, onTakePrescription)()
                    }
                )
            }
        ) {
            // The floating button launches show in the shared scope, since the click callback
            // itself cannot suspend.
            Scaffold(
                floatingActionButton = {
                    FloatingActionButton(onClick = { coroutineScope.launch { sheetState.show() } }) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                    }
                }
            ) {
                // Passes the grouped map straight through, so an empty map gives an empty list
                // here.
                showPrescriptionList(prescriptionList)
            }
        }
        // Snackbars are drawn over the sheet layout, anchored to the bottom
        SnackbarHost(
            snackbarHostState,
            Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(16.dp)
        ) { showSuccessMessage(it.message) }
    }
}

/**
 * Used as the SnackbarHost content: each snackbar's message is drawn in a full-width card beside a
 * green check icon.
 */
@Composable
fun showSuccessMessage(message: String) {
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp)) {
        Row(modifier = Modifier
            .padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(R.drawable.ic_green_check), contentDescription = null)
            Spacer(Modifier.width(10.dp))
            Text(message, style = MaterialTheme.typography.body1)
        }
    }
}
