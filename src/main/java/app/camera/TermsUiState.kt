/*
 * Two singleton states that carry no data; the screen switches between them.
 */
package app.camera

/** The terms screen's states: the terms text, then the signature pad. */
sealed class TermsUiState : ProgramApplicationOptions() {
    object Terms : TermsUiState()
    object Signature : TermsUiState()
}
