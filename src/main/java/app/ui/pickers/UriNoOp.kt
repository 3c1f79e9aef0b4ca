/*
 * A named callback that takes a Uri and does nothing.
 */
package app.ui.pickers

import android.net.Uri

object UriNoOp : (Uri) -> Unit {
    override fun invoke(uri: Uri) {

    }
}
