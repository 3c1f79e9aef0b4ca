/*
 * Handles document events by ignoring them, for callers that need a handler.
 */
package app.prescription.ui

import com.fensatia.prescription.ui.models.DocumentEvent

object NoOpDocumentEventHandler : Function1<DocumentEvent, Unit> {
    override fun invoke(event: DocumentEvent) {
    }
}
