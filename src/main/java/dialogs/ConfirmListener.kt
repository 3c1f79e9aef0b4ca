/*
 * A fun interface, so a Kotlin lambda can be passed wherever one is expected.
 */
package dialogs

/** What a WarningDialog runs when its confirming button is pressed. */
fun interface ConfirmListener {
    fun onConfirm()
}
