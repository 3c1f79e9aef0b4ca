/*
 * Holds stateless input checks for forms. Some return a plain Boolean, and overloads wrap those
 * checks into a ValidateResult carrying an error message. Phone checks parse with libphonenumber
 * against a region code. Glucose limits depend on a unit string matched against localized
 * resources. The @Keep annotation stops code shrinking from removing or renaming the object.
 */
package com.velremex.core.utils

import android.content.Context
import androidx.annotation.Keep
import com.velremex.mutti.R
import java.util.regex.Matcher
import java.util.regex.Pattern
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.util.ValidateResult

@Keep
object ValidationUtil {


    /**
     * Strips only one leading zero, so "007" becomes "07".
     */
    fun checkAndRemoveZero(phoneNumber: String): String {
        if (phoneNumber.isEmpty()) {
            return ""
        }

        return if (phoneNumber.startsWith("0")) phoneNumber.drop(1) else phoneNumber
    }

    /**
     * Only a zero-length string fails; whitespace passes.
     */
    fun checkEmpty(value: String, errorMessage: String): ValidateResult {
        return if (value.isEmpty()) {
            ValidateResult(false, errorMessage)

        } else ValidateResult(true)

    }

    /**
     * Throws NumberParseException when parsing fails. The result is the parsed object's toString,
     * not a formatted number.
     */
    @Throws(NumberParseException::class)
    fun getFullName(number: String, code: String): String {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return phoneUtil.parse(number, code).toString()
    }


    fun validateConfirmPassword(password: String, confirmPassword: String): Boolean {
        // Both values must be non-blank and match exactly, including case.
        if (password.isBlank() || confirmPassword.isBlank()) {
            return false
        } else if (password != confirmPassword) {
            return false
        }
        return true
    }

    fun validateEmail(email: String): Boolean {
        val pattern: Pattern
        val matcher: Matcher
        val emailPattern = "[^@ \\t\\r\\n]+@[^@ \\t\\r\\n]+\\.[^@ \\t\\r\\n]+"
        pattern = Pattern.compile(emailPattern)
        matcher = pattern.matcher(email)
        return matcher.matches()
    }

    fun validateFullName(fullName: String, errorMessage: String): ValidateResult {
        // Splits on single spaces and needs at least two parts, so a one-word name fails.
        val names: List<String> = fullName.split(" ")
        return if (names.size <= 1) ValidateResult(false, errorMessage)
        else ValidateResult(true)

    }

    fun validateGlucoseLevelRange(context: Context?, unit: String, value: String): Boolean {
        if (context == null) return false

        // Units are compared with localized strings, so callers must pass the same resource text.
        // The mmol/L value may be decimal, from 1.1 to 33.3. The mg/dL value must be an integer
        // from 20 to 600, so "100.5" fails.
        return when (unit) {
            context.getString(R.string.mmol_l) -> {
                val range = 1.1..33.3
                val measureValue = value.toDoubleOrNull() ?: return false
                range.contains(measureValue)
            }
            context.getString(R.string.mg_dl) -> {
                val range = 20..600
                val measureValue = value.toIntOrNull() ?: return false
                range.contains(measureValue)
            }
            else -> {
                false
            }
        }
    }

    fun validateMuttiId(muttiId: String): Boolean {
        if (muttiId.isEmpty()) {
            return false
        }
        // Only the digit count is limited: any non-empty value with at most 10 digits passes,
        // including one with no digits.
        val count = muttiId.indices.count { muttiId[it].isDigit() }
        return count <= 10
    }

    fun validatePhoneNumber(number: String, code: String): Boolean {
        try {
            if (number.isEmpty() || code.isEmpty()) {
                return false
            }
            val phoneUtil = PhoneNumberUtil.getInstance()
            // Parse errors are caught and reported as false rather than thrown.
            return phoneUtil.isValidNumber(phoneUtil.parse(number, code))
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Returns a message rather than a flag; success is the R.string.match text. The checks run in
     * this order: empty, fewer than 4 characters (longer is allowed), then mismatch.
     */
    fun validatePinCode(context: Context, pincode: String, pincodeConfirm: String): String {
        if (pincode.isEmpty() || pincodeConfirm.isEmpty()) {
            return context.getString(R.string.enter_4_digit_pin_and_confirm)
        } else if (pincode.length < 4 || pincodeConfirm.length < 4) {
            return context.getString(R.string.enter_4_pin)
        } else if (pincode != pincodeConfirm) {
            return context.getString(R.string.pin_do_not_match)
        }
        return context.getString(R.string.match)
    }

    fun validateMuttiId(value: String, errorMessage: String): ValidateResult {
        return if (!validateMuttiId(value)) {
            ValidateResult(false, errorMessage)
        } else ValidateResult(true)
    }

    fun validatePhoneNumber(
        phoneNumber: String,
        code: String,
        errorMessage: String
    ): ValidateResult {
        return if (!validatePhoneNumber(phoneNumber, code)) {
            ValidateResult(false, errorMessage)
        } else ValidateResult(true)
    }

    /**
     * Returns true when the number is empty, the opposite sense of the other checks.
     */
    fun validateEmptyNumber(number: String): Boolean {
        return number.isEmpty()
    }

    fun validatePassword(password: String): Boolean {
        // Checks length only, with a minimum of 6 characters.
        return password.length >= 6
    }


}
