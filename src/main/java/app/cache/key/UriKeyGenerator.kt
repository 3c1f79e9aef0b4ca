package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import request.RequestContext

class UriKeyGenerator : KeyGenerator<Uri> {
    override fun generateKey(value: Uri, requestContext: RequestContext): String {
        // android.resource URIs can resolve to different resources in night mode. Masking uiMode
        // keeps only the night bits, so each mode caches separately.
        return if (value.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Include the night-mode bits of the configuration UI mode in the key.
            "$value-${requestContext.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            // Other schemes are keyed by the URI text alone.
            value.toString()
        }
    }
}
