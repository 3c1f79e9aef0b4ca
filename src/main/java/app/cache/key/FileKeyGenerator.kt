/*
 * Builds a file's cache key from its path, optionally adding its last-modified time so a changed
 * file gets a new key.
 */
package app.cache.key

import java.io.File
import request.RequestContext

class FileKeyGenerator(val includeLastModified: Boolean) : KeyGenerator<File> {
    override fun generateKey(value: File, requestContext: RequestContext): String {
        return if (includeLastModified) {
            "${value.path}:${value.lastModified()}"
        } else {
            // Without the timestamp, an edited file at the same path reuses its old key.
            value.path
        }
    }
}
