/*
 * Extension properties expose PhoneInputBinding's views under the names ResetPasswordFragment
 * reads, each getter returning the matching binding property unchanged.
 */
package app.passwordreset

import app.ui.binding.PhoneInputBinding

// fragment_reset_password's views under their layout ids, as ResetPasswordFragment reads them.
internal val PhoneInputBinding.ccp get() = countryCodePicker
internal val PhoneInputBinding.etPhoneNumber get() = phoneInput
internal val PhoneInputBinding.ibCancel get() = clearButton
internal val PhoneInputBinding.mContinue get() = nextButton
