/*
 * Pins down the rules of ValidationUtil by calling it directly. Robolectric is used only to supply
 * a Context, whose string resources give the glucose unit names and the PIN messages the results
 * are compared against. The plain Application in @Config keeps the app's own application class out
 * of these checks.
 */
package com.velremex.core.utils

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ValidationUtilTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun phoneNumbersAreValidForTheirCountryOnly() {
        // A number is valid only together with its country: an empty country fails even a good
        // number. In the three-argument form, the given message comes back as errorMessage on
        // failure.
        assertTrue(ValidationUtil.validatePhoneNumber("0241234567", "GH"))
        assertFalse(ValidationUtil.validatePhoneNumber("024123", "GH"))
        assertFalse(ValidationUtil.validatePhoneNumber("0241234567", ""))
        assertFalse(ValidationUtil.validatePhoneNumber("not a number", "GH"))
        assertEquals("bad", ValidationUtil.validatePhoneNumber("12", "NG", "bad").errorMessage)
        // checkAndRemoveZero strips the leading 0 from a local number.
        assertEquals("241234567", ValidationUtil.checkAndRemoveZero("0241234567"))
    }

    @Test
    fun emailMuttiIdPasswordAndNameRules() {
        assertTrue(ValidationUtil.validateEmail("ama@example.com"))
        assertFalse(ValidationUtil.validateEmail("ama@example"))
        assertFalse(ValidationUtil.validateEmail("ama example.com"))
        // validateMuttiId accepts ten digits and rejects eleven digits or an empty string.
        assertTrue(ValidationUtil.validateMuttiId("1234567890"))
        assertFalse(ValidationUtil.validateMuttiId("12345678901"))
        assertFalse(ValidationUtil.validateMuttiId(""))
        // Passwords need at least six characters: secret (6) passes and short (5) fails.
        // Confirmation fails when the values differ, and also when both are blank even though they
        // are equal.
        assertTrue(ValidationUtil.validatePassword("secret"))
        assertFalse(ValidationUtil.validatePassword("short"))
        assertFalse(ValidationUtil.validateConfirmPassword("secret1", "secret2"))
        assertFalse(ValidationUtil.validateConfirmPassword(" ", " "))
        // validateFullName fails for a single word and succeeds with two.
        assertFalse(ValidationUtil.validateFullName("Ama", "one word").success)
        assertTrue(ValidationUtil.validateFullName("Ama Mensah", "one word").success)
    }

    @Test
    fun glucoseRangeDependsOnTheUnit() {
        val mmol = context.getString(com.velremex.mutti.R.string.mmol_l)
        val mgdl = context.getString(com.velremex.mutti.R.string.mg_dl)
        // The accepted range follows the unit. In mmol/L, 1.1 and 33.3 pass and 33.4 fails. In
        // mg/dL, 600 passes, 19 falls below the range and a decimal such as 95.5 fails. An unknown
        // unit fails any value, and empty or non-numeric input always fails.
        assertTrue(ValidationUtil.validateGlucoseLevelRange(context, mmol, "1.1"))
        assertTrue(ValidationUtil.validateGlucoseLevelRange(context, mmol, "33.3"))
        assertFalse(ValidationUtil.validateGlucoseLevelRange(context, mmol, "33.4"))
        assertFalse(ValidationUtil.validateGlucoseLevelRange(context, mmol, ""))
        assertFalse(ValidationUtil.validateGlucoseLevelRange(context, mmol, "abc"))
        assertTrue(ValidationUtil.validateGlucoseLevelRange(context, mgdl, "600"))
        assertFalse(ValidationUtil.validateGlucoseLevelRange(context, mgdl, "19"))
        assertFalse(ValidationUtil.validateGlucoseLevelRange(context, mgdl, "95.5"))
        assertFalse(ValidationUtil.validateGlucoseLevelRange(context, "%", "5"))
    }

    @Test
    fun pinCodeMessages() {
        // validatePinCode returns a message, not a flag: the 4-digit prompt when a PIN is too
        // short, the mismatch text, or the match string when both four-digit PINs agree.
        assertEquals(context.getString(com.velremex.mutti.R.string.enter_4_pin), ValidationUtil.validatePinCode(context, "123", "123"))
        assertEquals(context.getString(com.velremex.mutti.R.string.pin_do_not_match), ValidationUtil.validatePinCode(context, "1234", "1235"))
        assertEquals(context.getString(com.velremex.mutti.R.string.match), ValidationUtil.validatePinCode(context, "1234", "1234"))
    }
}
