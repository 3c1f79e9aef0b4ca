/*
 * Bundles image file tasks bound to one Context: shrinking a picked image, naming a destination
 * file in the app's external images directory, and wrapping strings as text/plain request bodies.
 * compressImage follows the top-level compressImage in ImageCompression.kt step for step: decode,
 * read the EXIF orientation, rotate, quarter each side, then write a JPEG at quality 100.
 * createImageFile only builds the File object, so nothing exists on disk until something writes to
 * it.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

class ImageHelper(
    val context: Context
) {
    @Suppress("DEPRECATION")
    fun compressImage(mediaPath: String?, fileDestination: File): File? {
        val imgUri = Uri.parse(mediaPath)
        val inputStream = context.contentResolver?.openInputStream(imgUri)
        // Opening and decoding run outside the try, so an exception from openInputStream reaches
        // the caller. A null bitmap instead fails inside the try and yields null.
        val myBitmap = inputStream.use { BitmapFactory.decodeStream(it) }
        try {
            // Above API 23 the EXIF data is read from a second content stream. On API 23 and below
            // the URI string is passed as if it were a file path.
            val ei = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                context.contentResolver?.openInputStream(imgUri)?.use { ExifInterface(it) }
            } else {
                ExifInterface(imgUri.toString())
            }
            val matrix = Matrix()
            val orientation = ei?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90F)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180F)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270F)
            }
            val rotatedBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.width, myBitmap.height, matrix, true)
            val width = rotatedBitmap.width
            val height = rotatedBitmap.height
            val scaledBitmap = Bitmap.createScaledBitmap(rotatedBitmap, width / 4, height / 4, false)
            val fileOutputStream = FileOutputStream(fileDestination)
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.close()
        } catch (e: Exception) {
            // Any failure is logged and null is returned, since the destination file may be
            // unwritten.
            Timber.d("Image Compression Error " + e.message)
            return null
        }
        return fileDestination
    }

    fun createImageFile(fileName: String): File {
        val fileNameWithExtension = "$fileName.jpg"
        return  File(context.getExternalFilesDir("images"), fileNameWithExtension)
    }

    /**
     * The bare file name of a path.
     */
    fun getFileName(path: String): String = File(path).name

    @Suppress("DEPRECATION")
    fun toPlainTextRequestBody(value: String): RequestBody {
        return value.toRequestBody("text/plain;charset=utf-8".toMediaTypeOrNull())
    }
}
