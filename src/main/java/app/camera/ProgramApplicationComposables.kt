/*
 * Builds the Compose screens for applying to a program and uploading the photos the application
 * needs. ProgramApplicationScreen collects the view model's status and UI-state flows, then picks
 * a screen from the UI state. Only the error state renders ApplicationContent, with the current
 * camera and gallery permission statuses. ApplicationContent hosts an image-source bottom sheet
 * over a scrollable list of image rows. Every row and both sheet launchers share one sheet state
 * and one pending image type. Once every image is captured and the status is "INITIAL", a signed
 * summary, a submit button and a discard link appear; the discard link opens
 * DiscardConfirmationDialog through a shared Boolean state.
 */
package app.camera

import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.util.DateUtils
import app.history.ProgramApplicationState
import app.ui.loading.LoadingMessage
import app.ui.pickers.AppButton
import app.ui.pickers.BackTitleBar
import app.ui.pickers.ImageSourceSheet
import app.ui.pickers.spacerFillHeight
import app.ui.pickers.spacerFillWidth
import app.ui.pickers.spacerHeight
import app.ui.pickers.spacerWidth
import app.ui.theme.AppTheme
import app.ui.modifiers.screenModifier
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.velremex.mutti.R
import com.velremex.mutti.models.ProgramImage
import com.velremex.mutti.models.ui.ProgramApplicationStatusUI
import com.velremex.mutti.models.ui.ProgramUI
import com.velremex.mutti.ui.fragments.programs.registration.ProgramApplicationViewModel
import com.velremex.mutti.ui.fragments.programs.registration.models.FormAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Shows the withdraw confirmation only while showDialog is true, so the caller opens it by setting
 * that state to true. Back press and outside taps are turned off, so "keep it" is the only control
 * here that hides the dialog. onWithdraw does not touch showDialog, so hiding the dialog after a
 * withdraw is left to the caller through the same state.
 */
@Composable
fun DiscardConfirmationDialog(
    showDialog: MutableState<Boolean> = mutableStateOf(false),
    onWithdraw: () -> Unit = {}
) {
    if (showDialog.value) {
        Dialog(
            onDismissRequest = { showDialog.value = false },
            properties =
                DialogProperties(
                    dismissOnBackPress = false, // Prevent dismissing by back button
                    dismissOnClickOutside = false // Prevent dismissing by tapping outside
                )
        ) {
            WithdrawConfirmationContent(
                onKeepIt = { showDialog.value = false },
                onWithdraw = onWithdraw
            )
        }
    }
}

/**
 * Renders only the dialog card: an icon, a title, a subtitle and two buttons. It holds no state,
 * so each button just forwards its click to the lambda it was given.
 */
@Composable
fun WithdrawConfirmationContent(
    onKeepIt: () -> Unit = {},
    onWithdraw: () -> Unit = {}
) {
    Column(
        modifier =
            Modifier
                .background(AppTheme.cardColor, RoundedCornerShape(10.dp))
                .padding(16.dp)
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_remove_dustbin),
            contentDescription = null
        )
        spacerHeight(10f)
        // Dialog title
        Text(
            text = stringResource(R.string.are_you_sure_you_want_to_discard),
            style = MaterialTheme.typography.h6.copy(fontSize = 16.sp),
            textAlign = TextAlign.Center
        )
        spacerHeight(10f)
        // Subtitle
        Text(
            text = stringResource(R.string.change_of_mind),
            style = MaterialTheme.typography.subtitle1.copy(fontSize = 14.sp),
            textAlign = TextAlign.Center
        )
        spacerHeight(15f)
        // Action Buttons
        Row(horizontalArrangement = Arrangement.Center) {
            // This is the outlined secondary button: it uses the card colour for its fill and the
            // button colour for its text and border, so it reads as the less prominent of the two
            // choices.
            AppButton(
                text = stringResource(R.string.no_keep_it),
                onClick = onKeepIt,
                backgroundColor = AppTheme.cardColor,
                textColor = AppTheme.buttonColor,
                contentPadding = PaddingValues(10.dp),
                border = BorderStroke(1.dp, AppTheme.buttonColor)
            )
            spacerWidth(19f)
            AppButton(
                text = stringResource(R.string.yes_withdraw),
                onClick = onWithdraw,
                contentPadding = PaddingValues(10.dp)
            )
        }
    }
}

/**
 * Renders an icon next to a title and a description. ApplicationContent uses it for the "signed
 * by" and "signed date" lines in the summary.
 */
@Composable
fun InfoRow(
    icon: ImageVector,
    title: String,
    description: String
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = icon,
            contentDescription = null
        )
        spacerWidth(10f)
        Column(horizontalAlignment = Alignment.Start) {
            Text(
                text = title,
                style = MaterialTheme.typography.h6.copy(color = AppTheme.primaryColor, fontSize = 15.sp)
            )
            Text(
                text = description,
                style = MaterialTheme.typography.subtitle1.copy(fontSize = 12.sp)
            )
        }
    }
}

/**
 * Builds both permission states before the when branch, so they are remembered on every
 * composition whatever the UI state is. That keeps a permission result available when the state
 * later switches to Error and the form appears.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ProgramApplicationScreen(
    viewModel: ProgramApplicationViewModel,
    programUI: ProgramUI,
    onCameraFormAction: (FormAction) -> Unit = {},
    onGalleryFormAction: (FormAction) -> Unit = {},
    onBackPressed: () -> Unit,
    onErrorMessage: (String) -> Unit
) {
    // Until the status flow emits, the screen works with a default ProgramApplicationStatusUI. Its
    // image list and application state decide what ApplicationContent draws.
    val applicationStatus = viewModel.applicationState.collectAsState(ProgramApplicationStatusUI()).value

    val cameraPermissionState = rememberPermissionState(android.Manifest.permission.CAMERA)
    // The gallery permission depends on the device API level. At TIRAMISU and above it asks for
    // READ_MEDIA_IMAGES; below that it asks for READ_EXTERNAL_STORAGE.
    val galleryPermissionState =
        rememberPermissionState(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                android.Manifest.permission.READ_MEDIA_IMAGES
            } else {
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            }
        )

    // Only the Error state renders the form. Loading shows a spinner, Submitted shows the received
    // screen, and Idle draws nothing.
    when (val state = viewModel.uiStateValue.collectAsState().value) {
        is ProgramApplicationState.Loading -> {
            LoadingMessage()
        }

        is ProgramApplicationState.Error -> {

            // An empty message skips the callback, but the form below still renders. The callback
            // runs once per error state, not on every recomposition.
            LaunchedEffect(state) {
            if (state.message.isNotEmpty()) {
                onErrorMessage(state.message)
            }
            }
            // The submit call is launched in the view model's own coroutine scope, not in a
            // composition scope. Leaving this screen therefore does not tie the submission to the
            // composable's lifetime.
            val submitApplication: () -> Unit = {
                viewModel.viewModelScope.launch {
                    viewModel.submitApplication(programUI.id)
                }
            }
            // Permission statuses are read fresh on each recomposition, so a grant is seen by the
            // sheet launchers on the next pass. The request callbacks are method references on the
            // remembered permission states.
            ApplicationContent(
                programUI = programUI,
                hasCameraPermission = cameraPermissionState.status.isGranted,
                hasGalleryPermission = galleryPermissionState.status.isGranted,
                onRequestCameraPermission = cameraPermissionState::launchPermissionRequest,
                onRequestGalleryPermission = galleryPermissionState::launchPermissionRequest,
                onCameraFormAction = onCameraFormAction,
                onGalleryFormAction = onGalleryFormAction,
                onBackPressed = onBackPressed,
                onSubmit = submitApplication,
                applicationStatus = applicationStatus
            )
        }

        is ProgramApplicationState.Submitted -> {
            ApplicationReceivedScreen(onBackPressed = onBackPressed)
        }

        ProgramApplicationState.Idle -> {}
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ApplicationContent(
    programUI: ProgramUI,
    hasCameraPermission: Boolean = false,
    hasGalleryPermission: Boolean = false,
    onRequestCameraPermission: () -> Unit = {},
    onRequestGalleryPermission: () -> Unit = {},
    onCameraFormAction: (FormAction) -> Unit = {},
    onGalleryFormAction: (FormAction) -> Unit = {},
    onBackPressed: () -> Unit = {},
    onSubmit: () -> Unit,
    applicationStatus: ProgramApplicationStatusUI
) {
    // The sheet starts hidden and is opened and closed only through this state, which every
    // launcher below shares.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // The pending image type starts as "MEMBER_PHOTO". The same MutableState goes to the row
    // launcher and to both sheet launchers, so they all read and write one value across
    // recompositions.
    val currentImageType = remember { mutableStateOf("MEMBER_PHOTO") }
    val showDialog = remember { mutableStateOf(false) }

    // all returns true for an empty list. An application with no program images therefore counts
    // as complete, and with status "INITIAL" it goes straight to the submit section.
    val uploadComplete =
        applicationStatus.programImages.all { it.imageCaptured }

    // A "PENDING" status replaces the whole form with the received screen. The status strings are
    // compared exactly, so any other spelling or case falls through to the form.
    if (applicationStatus.applicationState == "PENDING") {
        ApplicationReceivedScreen(onBackPressed)
        return
    }

    // Each sheet launcher gets its permission flag together with an onDenied request callback. The
    // camera launcher is paired with onCameraFormAction and the gallery launcher with
    // onGalleryFormAction.
    ModalBottomSheetLayout(
        sheetContent = {
            ImageSourceSheet(
                title = stringResource(R.string.select_an_option),
                onCameraClick =
                    CameraPhotoLauncher(
                        scope = scope,
                        permissionGranted = hasCameraPermission,
                        sheetState = sheetState,
                        program = programUI,
                        onFormAction = onCameraFormAction,
                        onDenied = onRequestCameraPermission,
                        pendingPhotoType = currentImageType
                    ),
                onGalleryClick =
                    GalleryPhotoLauncher(
                        scope = scope,
                        permissionGranted = hasGalleryPermission,
                        sheetState = sheetState,
                        program = programUI,
                        onFormAction = onGalleryFormAction,
                        onDenied = onRequestGalleryPermission,
                        pendingPhotoType = currentImageType
                    )
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .screenModifier()
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState())
        ) {
            BackTitleBar(
                title = stringResource(id = R.string.back),
                onBackPressed = onBackPressed
            )
            spacerHeight(35f)

            // && binds tighter than ||, so this reads as (INITIAL and not complete) or REJECTED.
            // For example, a REJECTED application with every image captured still shows the
            // banner, while an INITIAL one with every image captured does not.
            if (applicationStatus.applicationState == "INITIAL" && !uploadComplete ||
                applicationStatus.applicationState == "REJECTED"
            ) {
                Image(
                    painter = painterResource(R.drawable.mutti_registration),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }

            spacerHeight(0f)

            Column(
                modifier = Modifier.padding(start = 20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Example: with status "INITIAL" and every image captured, the heading is the
                // finish-and-submit text. With status "REJECTED", even when every image is
                // captured, it is the join heading formatted with programUI.name.
                val heading =
                    if (uploadComplete && applicationStatus.applicationState == "INITIAL") {
                        stringResource(id = R.string.finish_and_submit)
                    } else {
                        stringResource(
                            R.string.join_mutti_plus,
                            programUI.name
                        )
                    }
                Text(
                    text = heading,
                    style =
                        MaterialTheme.typography.h3.copy(
                            color = AppTheme.headingColor,
                            fontSize = 30.sp,
                            fontWeight = FontWeight.Bold
                        )
                )

                spacerHeight(10f)

                if (applicationStatus.applicationState == "REJECTED") {
                    Text(
                        text =
                            stringResource(
                                R.string.application_not_approved
                            )
                    )
                } else {
                    Text(text = stringResource(R.string.required_steps_to_apply))
                }

                spacerHeight(20f)

                // One row is drawn per program image, in list order. Each row builds its own click
                // handler from its image, and every row is given onCameraFormAction as its form
                // action.
                applicationStatus.programImages.forEach { programImage: ProgramImage ->
                    val handleClick: () -> Unit = PhotoUploadLauncher(
                        image = programImage,
                        scope = scope,
                        sheetState = sheetState,
                        pendingPhotoType = currentImageType,
                        program = programUI,
                        onFormAction = onCameraFormAction
                    )

                    val modifier = Modifier.clickable(onClick = handleClick)

                    // Only the two named image types get their own icons. Any other type,
                    // including an unknown one, uses the face icon.
                    val drawableId =
                        when (programImage.imageType) {
                            "MEMBER_ID_PHOTO" -> R.drawable.familiar_photo
                            "SIGNED_CONSENT_PHOTO" -> R.drawable.familiar_document
                            else -> R.drawable.familiar_face
                        }
                    // The branches are checked in order, so a "REJECTED" status wins over
                    // everything else. Example: an enabled, captured image with status "REJECTED"
                    // is shown in the rejected colour, not the approved one. An image that is not
                    // enabled falls to the disabled colour, whether or not it was captured.
                    val itemColor = when {
                        programImage.status == "REJECTED" -> AppTheme.rejectedColor
                        programImage.enabled && programImage.imageCaptured -> AppTheme.approvedColor
                        programImage.enabled -> AppTheme.primaryColor
                        else -> AppTheme.disabledColor
                    }
                    ProgramImageRow(
                        modifier = modifier,
                        icon = ImageVector.vectorResource(id = drawableId),
                        title = programImage.title,
                        color = itemColor
                    )
                }
            }

            // The summary and submit controls appear under the same condition that switches the
            // heading to finish-and-submit. The spacer before them is meant to push them toward
            // the bottom of the column.
            if (uploadComplete && applicationStatus.applicationState == "INITIAL") {
                spacerFillHeight()
                Text(
                    text = stringResource(id = R.string.details),
                    style = MaterialTheme.typography.h6.copy(color = AppTheme.primaryColor)
                )
                spacerHeight(10f)

                // The signer's name is the stored patient's first and last name joined by a space.
                // When no patient is stored, the description is an empty string.
                InfoRow(
                    ImageVector.vectorResource(id = R.drawable.ic_account_circle),
                    stringResource(R.string.signed_by),
                    app.preferences.SharedPrefsStore(androidx.compose.ui.platform.LocalContext.current).getPatient()?.let { "${it.firstName} ${it.lastName}" }.orEmpty()
                )

                spacerHeight(10f)

                // The date shown is the current time at composition, formatted with the shared
                // display format. It is not stored, so a recomposition can show a later time.
                InfoRow(
                    icon = ImageVector.vectorResource(id = R.drawable.ic_signature),
                    title = stringResource(id = R.string.signed_date),
                    description = DateUtils.DISPLAY_DATETIME_FORMAT.format(Date())
                )
                spacerHeight(20f)

                AppButton(
                    modifier = Modifier.fillMaxWidth(1.0f),
                    text =
                        stringResource(
                            id = R.string.complete_and_save
                        ),
                    onClick = onSubmit,
                    contentPadding = PaddingValues(10.dp)
                )
                spacerHeight(10f)

                // Tapping this text only sets showDialog to true. The dialog placed at the end of
                // the column then appears on the next recomposition.
                Text(
                    text =
                        stringResource(
                            id = R.string.discard_application
                        ),
                    modifier =
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .clickable(onClick = { showDialog.value = true }),
                    style = MaterialTheme.typography.subtitle1.copy(color = AppTheme.secondaryTextColor)
                )
                spacerHeight(20f)
            }
            // The dialog sits outside the summary condition and is drawn only while showDialog is
            // true. The dialog itself resets that state when "keep it" is pressed.
            DiscardConfirmationDialog(showDialog) {}
        }
    }
}

/**
 * Confirms that the application was received. Both the back bar and the green check icon call
 * onBackPressed, so either one leaves the screen.
 */
@Composable
fun ApplicationReceivedScreen(onBackPressed: () -> Unit) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .screenModifier()
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
    ) {
        BackTitleBar(
            title = stringResource(id = R.string.back),
            onBackPressed = onBackPressed
        )
        spacerHeight(35f)
        Image(
            painter = painterResource(R.drawable.mutti_registration),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        spacerHeight(20f)
        Column(
            modifier = Modifier.fillMaxWidth(1.0f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_green_check),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(70.dp)
                        .align(Alignment.CenterHorizontally)
                        .clickable(
                            onClick = {
                                onBackPressed()
                            }
                        )
            )
            spacerHeight(30f)
            Text(
                text = stringResource(R.string.your_application_received),
                style =
                    MaterialTheme.typography.h3.copy(
                        color = AppTheme.headingColor,
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Bold
                    ),
                textAlign = TextAlign.Center
            )
            spacerHeight(10f)
            Text(
                text = stringResource(R.string.hear_from_us),
                style =
                    MaterialTheme.typography.body1.copy(
                        color = AppTheme.secondaryTextColor,
                        fontSize = 15.sp
                    ),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * One tappable image row: the caller's modifier comes first, so its click handler covers the
 * full-width padded area. The single color tints the icon, the title and the chevron together, so
 * a row's status shows across all three. A divider closes each row.
 */
@Composable
fun ProgramImageRow(
    modifier: Modifier = Modifier,
    icon: ImageVector = ImageVector.vectorResource(id = R.drawable.familiar_face),
    title: String = stringResource(R.string.a_clear_photo_of_you),
    color: Color = AppTheme.disabledColor
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    top = 20.dp,
                    bottom = 15.dp
                )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = color
            )
            spacerWidth(10f)
            Text(
                text = title,
                color = color
            )
            // The flexible spacer pushes the chevron to the far end of the row, whatever the
            // length of the title.
            spacerFillWidth()

            Icon(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null,
                tint = color
            )
        }
        Divider(
            color = AppTheme.dividerColor,
            thickness = 1.dp
        )
    }
}
