/*
 * A callback that writes each Uri it receives into the given Compose state.
 */
package app.ui.pickers

import android.net.Uri
import androidx.compose.runtime.MutableState

class UriStateSetter(private val uriState: MutableState<Uri?>) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        uriState.value = uri
    }
}
