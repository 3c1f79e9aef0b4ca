/*
 * Gives the OTP binding's views a second set of names, the ones the OTP screen reads. Each getter
 * just returns the binding's field, so both names always reach the same view.
 */
package com.velremex.authentication.ui.otp

import app.ui.binding.OtpVerificationBinding

// The fragment_o_t_p views under their layout ids, as OtpFragment reads them.
internal val OtpVerificationBinding.btnResend get() = resendButton
/**
 * These are internal extension getters, so the names stay inside this module and add no storage.
 */
internal val OtpVerificationBinding.btnSendViaWhatsApp get() = whatsAppButton
internal val OtpVerificationBinding.include get() = loadingOverlay
internal val OtpVerificationBinding.llOpenWhatsApp get() = openWhatsAppLayout
internal val OtpVerificationBinding.llResendButtonContainer get() = resendLayout
internal val OtpVerificationBinding.mContinue get() = continueButton
internal val OtpVerificationBinding.mOtpBox get() = pinField
internal val OtpVerificationBinding.mOtpErrorText get() = otpErrorText
internal val OtpVerificationBinding.mResend get() = resendLabel
internal val OtpVerificationBinding.mTimer get() = timerText
internal val OtpVerificationBinding.mTokenSentMessage get() = messageText
internal val OtpVerificationBinding.tvOpenWhatsApp get() = openWhatsAppText
