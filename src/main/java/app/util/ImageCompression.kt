/*
 * Produces a smaller JPEG copy of an image given as a URI string. The image is decoded once
 * through the content resolver. The stream is then reopened to read the EXIF orientation, so the
 * bitmap can be rotated upright. The result is cut to a quarter of its width and height and
 * written to fileDestination at quality 100. The extension function at the bottom only forwards to
 * the top-level function, with its receiver as the context.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import java.io.File
import java.io.FileOutputStream

@Suppress("DEPRECATION")
fun compressImage(context: Context, mediaPath: String?, fileDestination: File): File? {
    val imgUri = Uri.parse(mediaPath)
    val inputStream = context.contentResolver?.openInputStream(imgUri)
    val myBitmap = inputStream.use { BitmapFactory.decodeStream(it) }

    try {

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

        // Uses integer division: a 4000x3000 image becomes 1000x750. A side under 4 pixels gives
        // 0, which makes createScaledBitmap throw, so the function returns null.
        val scaledBitmap = Bitmap.createScaledBitmap(rotatedBitmap, width / 4, height / 4, false)

        val fileOutputStream = FileOutputStream(fileDestination)
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)

        fileOutputStream.close()
    } catch (e: Exception) {
        // Errors are logged and null is returned, since fileDestination may not have been written.
        timber.log.Timber.d("Image Compression Error " + e.message)
        return null
    }
    return fileDestination
}

@JvmName("compressImageIn")
fun Context.compressImage(mediaPath: String?, fileDestination: File): File? = compressImage(this, mediaPath, fileDestination)
