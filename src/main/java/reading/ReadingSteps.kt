/*
 * Forwards the glucose reading screen's steps to app.reading. sendForm runs submitResultCoroutine
 * on the view model, and each fragment extension wraps the fragment in a fresh observer and
 * suspends in its observe call.
 */
package reading

import app.reading.EventChangesObserver
import app.reading.UiStateObserver
import app.reading.submitResultCoroutine
import com.velremex.dtt.ui.reading.bloodGlucose.ReadingFragment
import com.velremex.dtt.ui.reading.bloodGlucose.ReadingViewModel

/** The glucose reading screen's steps, under the names the screen calls them. */
suspend fun sendForm(viewModel: ReadingViewModel) = submitResultCoroutine(viewModel)

suspend fun ReadingFragment.eventChangesObserver() = EventChangesObserver(this).observeEventChanges()

suspend fun ReadingFragment.uiStateObserver() = UiStateObserver(this).observeUIStateChanges()
