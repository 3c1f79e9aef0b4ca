/*
 * Restores an activity's saved orientation when the Compose effect is disposed, by writing the
 * stored value back.
 */
package app.camera

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult

class ActivityOrientationCallback(
    private val activity: Activity,
    private val requestedOrientation: Int
) : DisposableEffectResult {
    override fun dispose() {
        activity.requestedOrientation = requestedOrientation
    }
}
