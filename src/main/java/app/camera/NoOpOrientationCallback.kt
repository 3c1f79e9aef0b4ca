/*
 * A disposable effect result whose dispose does nothing at all.
 */
package app.camera

import androidx.compose.runtime.DisposableEffectResult

class NoOpOrientationCallback : DisposableEffectResult {
    override fun dispose() {}
}
