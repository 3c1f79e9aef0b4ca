/*
 * Declares the closed set of user actions the featured program screen sends.
 */
package lorritia

sealed class LorriTiaAction {
    object Back: LorriTiaAction()
    object ApplyToProgram: LorriTiaAction()
    object CallForDetails: LorriTiaAction()
}
