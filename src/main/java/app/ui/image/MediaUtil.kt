package app.ui.image

import android.net.Uri
import app.util.ImageHelper
import java.io.File

/** The image helper under the name the upload screens use. */
typealias MediaUtil = ImageHelper

/** Compresses the image at [uri] into [file]. */
fun ImageHelper.compressImage(file: File, uri: Uri): File? = compressImage(uri.toString(), file)
