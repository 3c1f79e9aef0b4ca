package app.ui.events

/** The PIN keypad's listener under the name LoginFragment uses. */
typealias Callback = com.karikari.goodpinkeypad.KeyPadListener
