/*
 * Submits an HbA1c reading, setting Loading, then either Success with an analytics event or an
 * input error when saving fails.
 */
package app.hba1c

import app.analytics.logEvent
import com.velremex.dtt.ui.reading.hba1c.Hba1cViewModel
import kotlinx.coroutines.flow.update

suspend fun Hba1cViewModel.submitReading(reading: Double, testDate: String) {
    val saved: Boolean
    mutableState.update { Hba1cState.Loading }
    // A null user sends an empty country name.
    saved = submitHba1cUseCase.submitHba1c(reading, testDate, user?.countryShortName ?: "")
    return if (saved) {
        mutableState.update { Hba1cState.Success(reading) }
        analyticsTracker.logEvent("HbA1c Reading")
    } else {
        mutableState.update { Hba1cState.InputError("Unable to save reading, Kindly try again.") }
    }
}
