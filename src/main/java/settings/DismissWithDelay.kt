/*
 * Suspends for 200 milliseconds, then dismisses the unit change dialog.
 */
package settings

import kotlinx.coroutines.delay

suspend fun UnitChangeDialog.dismissWithDelay() {
    delay(200)
    dismiss()
}
