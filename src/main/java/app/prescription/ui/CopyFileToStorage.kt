/*
 * Copies the content behind uri into destFile, then passes the file to compressImage when
 * fileSizeInMb reports more than 5.0.
 */
package app.prescription.ui

import android.net.Uri
import app.files.fileSizeInMb
import app.util.ImageHelper
import java.io.File

suspend fun ImageHelper.CopyFileToStorage(destFile: File, uri: Uri) {
    context.contentResolver.openInputStream(uri)?.use { input -> destFile.outputStream().use { input.copyTo(it) } }
    // Only files above the size threshold are compressed
    if (destFile.fileSizeInMb() > 5.0) {
        compressImage(uri.toString(), destFile)
    }
}
