package app.files

import java.io.File

/** The file's size in megabytes (0 when it does not exist). */
fun File.fileSizeInMb(): Double = length() / (1024.0 * 1024.0)
