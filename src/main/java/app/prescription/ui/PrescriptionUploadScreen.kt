/*
 * Drives a prescription upload in phases. The starting DocumentEvent chooses the system image
 * picker (UPLOAD) or the camera (PHOTO). Each captured image is written to its own file, appended
 * to viewModel.selectedFile and compressed in the background, after which local state switches to
 * NONE. In NONE, the view model's UploadState decides what shows: the form under Error, a spinner
 * under Loading, and an exit under UploadSuccess. The view model owns the file list and the user
 * data, and the form only forwards edits, owner choice, submit and discard back to it.
 */
package app.prescription.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import coil.compose.AsyncImage
import com.velremex.core.models.CoreUser
import com.fensatia.prescription.ui.PrescriptionViewModel
import com.fensatia.prescription.ui.models.DocumentEvent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.image.MediaUtil
import app.ui.image.compressImage
import app.ui.loading.LoadingContent
import app.ui.pickers.CameraView
import app.ui.pickers.TextButton
import app.ui.pickers.TextFieldWithTransform
import app.ui.pickers.BackTitleBar
import app.ui.pickers.VerticalSpacer
import app.ui.pickers.FillSpacer
import auth.login.compose.CountryPicker
import com.velremex.mutti.R
import prescription.model.UploadState
import app.ui.theme.AppTheme
import app.ui.modifiers.screenBackground

/**
 * Root composable for Prescription Upload workflow.
 * Renders the camera, gallery picker, or form based on the [DocumentEvent] value.
 *
 * @param viewModel ViewModel managing file uploads.
 * @param mediaUtil Creates the image files and gives access to the content resolver.
 * @param executor Executor used by the camera.
 * @param event Document event determining the current UI state.
 * @param user Optional user data.
 * @param onNavigateBack Callback fired when navigation returns to previous screen.
 * @param onShowMessage Callback fired to show messages.
 */
@Composable
fun PrescriptionUploadScreen(
    viewModel: PrescriptionViewModel,
    mediaUtil: MediaUtil,
    executor: Executor,
    event: DocumentEvent = DocumentEvent.NONE,
    user: CoreUser? = null,
    onNavigateBack: () -> Unit = {},
    onShowMessage: (String) -> Unit = {}
) {

    // The context is used only as the key of the picker's LaunchedEffect. It stays the same while
    // the screen is shown, so the picker opens once per entry into UPLOAD.
    val context = LocalContext.current
    // This is read on every recomposition and handed to the form. The form's fields display only
    // these values and keep no text of their own.
    val userData = viewModel.getUserState()
    // Collecting uiState makes each new UploadState recompose the screen. Only Error, Loading and
    // UploadSuccess change what NONE shows, and any other state renders nothing.
    val state by viewModel.uiState.collectAsState()


    // This is seeded from `event` only on first composition; later changes to the `event` argument
    // do not reset it, and only the picker and camera callbacks move it to NONE.
    val documentState = remember { mutableStateOf(event) }
    // The name is the user's full name plus a random UUID. With no user, the string template
    // yields "null-" followed by the UUID.
    val file: File = remember { mediaUtil.createImageFile("${user?.fullName}-" + UUID.randomUUID()) }

    // Gallery image picker launcher; every picked image is re-encoded as JPEG into its own file
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { galleryUri ->
        for (uri in galleryUri) {
            // Each picked image gets its own file, so several picks in one batch never write into
            // the same file.
            val imageFile = mediaUtil.createImageFile("${user?.fullName}-" + UUID.randomUUID())
            // Both streams are declared outside the try so the finally block can close whichever
            // was opened. Either one may still be null when finally runs.
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                // A URI that cannot be opened throws FileNotFoundException, which is an
                // IOException. It lands in the catch below, and only that image is skipped.
                inputStream = mediaUtil.context.contentResolver?.openInputStream(uri)
                // An image that cannot be decoded skips to the next URI. A `continue` inside try
                // still runs the finally block, and the file created for that image is never added
                // to the selection.
                val bitmap = BitmapFactory.decodeStream(inputStream) ?: continue
                // The output is opened only after a successful decode, so no bytes are ever
                // written for an image that fails to decode.
                outputStream = FileOutputStream(imageFile)
                // The decoded bitmap is re-encoded as JPEG at quality 100, so every gallery image
                // reaches the list in one format.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            } catch (e: IOException) {
                // Any IOException while reading or writing drops just this image. The rest of the
                // batch is still processed, and the state still moves to NONE afterwards.
                continue
            } finally {
                // The output is closed before the input, and both are closed in `finally`, so a
                // failed decode or write does not leave streams open.
                outputStream?.close()
                inputStream?.close()
            }
            // The file is listed for upload at once, while `compressImage` runs afterwards on the
            // IO dispatcher and may still be working when the form shows it.
            viewModel.selectedFile.add(imageFile)
            // Each compression runs in a fresh CoroutineScope on the IO dispatcher. That scope is
            // tied to neither the composition nor the view model, so the work is not cancelled
            // when the screen leaves.
            CoroutineScope(Dispatchers.IO).launch {
                mediaUtil.compressImage(imageFile, uri)
            }
        }
        // This runs after the whole batch. If the picker returned no URIs, the loop is skipped and
        // the NONE branch navigates back.
        documentState.value = DocumentEvent.NONE
    }

    // documentState is read here during composition, so each callback that sets it to NONE
    // recomposes the screen into the NONE branch.
    when (documentState.value) {
        DocumentEvent.UPLOAD -> {
            // Keyed on the context, so the picker is launched once on entering UPLOAD rather than
            // on every recomposition.
            LaunchedEffect(context) {
                // ImageOnly limits the picker to images. The picked URIs come back in the launcher
                // callback above, not here, and this branch draws nothing while the picker is
                // open.
                launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }

        DocumentEvent.PHOTO -> {
            // The camera writes into `file`, which is added to the selection on capture. Leaving
            // the camera navigates back without switching to the form.
            CameraView(
                title = "",
                outPutFile = file,
                executor = executor,
                onUpload = { uri ->
                    viewModel.selectedFile.add(file)
                    documentState.value = DocumentEvent.NONE
                    CoroutineScope(Dispatchers.IO).launch {
                        // Compression of `file` starts only after the file is in the selection and
                        // the state is NONE. The form can therefore show the capture before
                        // compression finishes.
                        mediaUtil.compressImage(file, uri)
                    }
                },
                onBackPressed = onNavigateBack
            )
        }

        DocumentEvent.NONE -> {
            // An empty selection sends the user back. This covers a picker closed with no images,
            // a camera exit and a discard, since all of them leave `selectedFile` empty in NONE.
            if (viewModel.selectedFile.isEmpty()) LaunchedEffect(Unit) { onNavigateBack() } else when (state){

                is UploadState.Error -> {
                    // The explicit cast is needed because `state` is a delegated property, so the
                    // `is` check above cannot smart-cast it.
                    val e = state as UploadState.Error
                    // An empty error message shows the form without calling `onShowMessage`.
                    if (e.message.isNotEmpty()) LaunchedEffect(e) { onShowMessage(e.message) }
                    // Only the Error state renders the form, so any Error, including one with an
                    // empty message, keeps the user on it. LaunchedEffect(e) reports each distinct
                    // error once rather than on every recomposition. updatePrescriptionOwner is a
                    // suspend function, so the owner callback launches it in viewModelScope.
                    // Discard deletes every selected file from disk before clearing the list and
                    // navigating back.
                    PrescriptionForm(
                        userData = userData,
                        files = viewModel.selectedFile,
                        onPrescriptionOwnerChanged = { owner ->
                            viewModel.viewModelScope.launch { viewModel.updatePrescriptionOwner(owner) }
                        },
                        onFullNameChange = { n -> viewModel.onInputEvent(UserInputEvent.FullNameChanged(n)) },
                        onPhoneNumberChange = { p, c -> viewModel.onInputEvent(UserInputEvent.PhoneChanged(p, c)) },
                        onMuttiIdChange = { id -> viewModel.onInputEvent(UserInputEvent.MuttiIdChanged(id)) },
                        onSubmit = { viewModel.onInputEvent(UserInputEvent.Submit) },
                        onBackPress = onNavigateBack,
                        onDiscard = {
                            viewModel.selectedFile.forEach { it.delete() }
                            viewModel.selectedFile.clear()
                            onNavigateBack()
                        }
                    )
                }

                is UploadState.Loading -> {
                    // While loading, only the spinner is composed, so the form and its submit
                    // button cannot be used until the state leaves Loading.
                    LoadingContent()
                }

                is UploadState.UploadSuccess -> {
                    // On success the screen leaves directly and shows no confirmation.
                    LaunchedEffect(Unit) { onNavigateBack() }
                }

                else -> {}
            }
        }

        else -> {}
    }

}

/**
 * Displays the selected files as a horizontally scrollable row of thumbnails.
 *
 * @param files List of files to be uploaded.
 */
@Composable
fun FileThumbnailRow(files: List<File>) {

    // Horizontal scrolling lets any number of 200dp thumbnails fit on one row.
    Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
        // Each file becomes a 200dp card that Coil loads asynchronously from the File itself. A
        // null contentDescription marks the thumbnails as decorative to accessibility services.
        files.forEach { file ->
            Card(
                modifier = Modifier.padding(end = 5.dp),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = AppTheme.cardBackground
            ) {
                // Crop fills the square thumbnail whatever the image's aspect ratio is.
                AsyncImage(
                    model = file,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(200.dp)
                        .padding(8.dp)
                )
            }
        }
    }

}
/**
 * Medical document uploading form interface.
 *
 * @param userData Containing user data.
 * @param files List of files to be uploaded.
 * @param onPrescriptionOwnerChanged Handler for the selected prescription owner.
 * @param onFullNameChange Full name text input changed event handler.
 * @param onPhoneNumberChange Phone number and country code changed event handler.
 * @param onMuttiIdChange Membership id text input changed event handler.
 * @param onSubmit Submit action event handler.
 * @param onBackPress Handler for the back press action.
 * @param onDiscard Handler for the discard action.
 */
@Composable
fun PrescriptionForm(
    userData: UserData = UserData(),
    files: List<File> = emptyList(),
    onPrescriptionOwnerChanged: (String) -> Unit,
    onFullNameChange: (String) -> Unit,
    onPhoneNumberChange: (String, String) -> Unit,
    onMuttiIdChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onBackPress: () -> Unit,
    onDiscard: () -> Unit
) {
    // Both labels are shown as radio options and are also passed unchanged to
    // onPrescriptionOwnerChanged. The handler therefore receives the localized display text rather
    // than a fixed key.
    val myself = stringResource(R.string.myself)
    val someone = stringResource(R.string.someone)
    val own = remember { mutableStateOf(false) }
    // This is reassigned on every composition, so the three text fields stay enabled only while
    // `userData.isSelf` is false.
    own.value = !userData.isSelf
    // The modifiers apply in order: fill the screen, draw the background over all of it, then add
    // padding. Only the padded content scrolls vertically.
    Column(modifier = Modifier
        .fillMaxSize()
        .screenBackground()
        .padding(16.dp)
        .verticalScroll(rememberScrollState())
    ) {
        // Back only navigates away and leaves the selected files in the view model. Discard, by
        // contrast, deletes and clears them.
        BackTitleBar(stringResource(R.string.back), onBackPress)
        VerticalSpacer(10.dp)
        Text(
            text = stringResource(R.string.finish_submit),
            style = MaterialTheme.typography.h5.copy(color = AppTheme.titleColor, fontWeight = FontWeight.Bold)
        )
        VerticalSpacer(20.dp)
        Text(text = stringResource(R.string.prescription_for))
        // The first option becomes the initial selection, but `onPrescriptionOwnerChanged` fires
        // only when the user taps an option.
        RadioOptionList(listOf(myself, someone), onItemSelected = onPrescriptionOwnerChanged)
        VerticalSpacer(10.dp)
        // The field is controlled by userData. It displays userData.fullName and flags an error
        // whenever fullNameError is non-empty, so typed text appears only after the view model
        // returns updated UserData.
        TextFieldWithTransform(
            modifier = Modifier.fillMaxWidth(1f),
            title = stringResource(R.string.fullname),
            placeholder = stringResource(R.string.fullname),
            onValueChange = onFullNameChange,
            value = userData.fullName,
            isError = userData.fullNameError.isNotEmpty(),
            errorText = userData.fullNameError,
            enabled = own.value
        )
        VerticalSpacer(10.dp)
        // The phone callback always sends the number and country together: typing passes the
        // current country, and picking a country passes the current number.
        TextFieldWithTransform(
            modifier = Modifier.fillMaxWidth(1f),
            title = stringResource(R.string.phone_number),
            placeholder = stringResource(R.string.phone_number),
            onValueChange = { onPhoneNumberChange(it, userData.country) },
            value = userData.phoneNumber,
            isError = userData.phoneNumberError.isNotEmpty(),
            errorText = userData.phoneNumberError,
            enabled = own.value,
            keyboardType = KeyboardType.Phone,
            leadingIcon = {
                CountryPicker(
                    countryCode = userData.country,
                    countries = listOf("GH", "NG", "KE", "RW", "MW"),
                    onCountrySelected = CountrySelectionHandler(onPhoneNumberChange, userData)
                )
            }
        )
        VerticalSpacer(10.dp)
        // KeyboardType.Number only chooses which keyboard is shown. It does not block other
        // characters, so any filtering is left to whatever handles the change.
        TextFieldWithTransform(
            modifier = Modifier.fillMaxWidth(1f),
            title = stringResource(R.string.mutti_idd),
            placeholder = stringResource(R.string.mutti_idd),
            onValueChange = onMuttiIdChange,
            value = userData.muttiId,
            isError = userData.muttiIdError.isNotEmpty(),
            errorText = userData.muttiIdError,
            enabled = own.value,
            keyboardType = KeyboardType.Number
        )
        VerticalSpacer(20.dp)
        Text(
            text = stringResource(R.string.selected_documents),
            style = MaterialTheme.typography.h6.copy(fontSize = 16.sp)
        )
        VerticalSpacer(5.dp)
        // The thumbnails follow `files` as passed on this composition, in the order the files were
        // selected.
        FileThumbnailRow(files)
        FillSpacer()
        // Submit is always enabled. The form does no validation of its own and only invokes
        // onSubmit.
        TextButton(
            modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
            text = stringResource(R.string.submit),
            onClick = onSubmit,
            contentPadding = PaddingValues(10.dp)
        )
        // Discard is plain clickable text rather than a button. Its handler decides what gets
        // removed, and the form itself deletes nothing.
        Text(
            text = stringResource(R.string.discard),
            modifier = Modifier
                .padding(top = 10.dp, bottom = 20.dp)
                .align(Alignment.CenterHorizontally)
                .clickable { onDiscard() },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1.copy(fontSize = 15.sp)
        )
    }
}

/**
 * User interface component for selectable radio option lists.
 *
 * @param options List of radio option items to display.
 * @param onItemSelected Handler for when a user selects an option.
 */
@Composable
fun RadioOptionList(
    options: List<String> = emptyList(),
    onItemSelected: (String) -> Unit
) {
    // `options` must hold at least one item, and the first is preselected. The value is remembered
    // once, so later changes to `options` do not reset the selection.
    var selected by remember { mutableStateOf(options[0]) }

    // Each option is a row with two click targets: the whole row, which gives no visual feedback,
    // and the icon box's toggleable, which shows an unbounded 24dp ripple. Both set the same
    // selection and report it. With options ["A", "B"], A starts selected, and tapping B's text or
    // icon makes B selected and calls onItemSelected("B").
    Row {
        options.forEach { item ->
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        selected = item
                        onItemSelected(item)
                    }
                ),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // `onValueChange` ignores the new boolean and always selects this item, so tapping
                // the selected option keeps it selected, as a radio group should.
                Box(
                    modifier = Modifier
                        .padding(top = 12.dp, end = 12.dp, bottom = 12.dp)
                        .toggleable(
                            value = item == selected,
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = 24.dp),
                            enabled = true,
                            role = Role.Checkbox,
                            onValueChange = {
                                selected = item
                                onItemSelected(item)
                            }
                        )
                ) {
                    // The icon is chosen by comparing the option with `selected`, so exactly one
                    // option shows as checked.
                    Icon(
                        painter = painterResource(if(item == selected) R.drawable.ic_radio_button_checked
                        else R.drawable.ic_radio_not_selected),
                        contentDescription = null,
                        tint = AppTheme.radioTint
                    )
                }
                // The label has no click handler of its own, so taps on it reach the enclosing
                // row's clickable.
                Text(
                    text = item,
                    modifier = Modifier.padding(end = 15.dp),
                    style = MaterialTheme.typography.body1.copy(fontSize = 16.sp)
                )
            }
        }
    }
}
