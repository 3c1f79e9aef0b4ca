/*
 * Builds an optional phased-payment summary for a phone number from two repository lookups. invoke
 * first calls getEligibilityAndBalance, which reads the recent sale's phased-payment flag and
 * remaining balance. It then calls getPolicyType, which reads the numeric tier of the first
 * patient program. A blank phone, a failed call, missing data or a false flag makes invoke return
 * null.
 */
package app.usecases

import app.home.repository.HomeScreenRepository
import app.preferences.SharedPrefsStore
import com.velremex.mutti.models.PatientProgram

 class GetPhasedPaymentsUseCase constructor(
        private val homeScreenRepository: HomeScreenRepository,
        private val prefManager: SharedPrefsStore
 ) {

    suspend fun getPolicyType(phone: String): Int? {
        val result = homeScreenRepository.getPatientProgram(phone)
        return if (result.status == network.Status.SUCCESS) {
            val patientPrograms: List<PatientProgram>? = result.data
            val tierType = patientPrograms?.firstOrNull()?.riskTiers?.tierType.orEmpty()
            if (tierType.isNotBlank()) {
                // Removes every non-digit character, so a tier of "tier 12b" becomes 12. A tier
                // with no digits gives null.
                tierType.replace("[^0-9]".toRegex(), "").trim().toIntOrNull()
            } else {
                null
            }
        } else {
            null
        }
    }

    suspend operator fun invoke(phone: String): PhasedPayment? {
        if (phone.isBlank()) return null

        val (canPay, balance) = getEligibilityAndBalance(phone)
        // The balance is null only when the sales call failed or the sale has no muttiInfo.
        if (!canPay || balance == null) return null

        val tier = getPolicyType(phone) ?: return null
        return PhasedPayment(tier, balance)
    }

    suspend fun getEligibilityAndBalance(phone: String): Pair<Boolean, Balance?> {
        val result = homeScreenRepository.getRecentSales(phone)
        if (result.status == network.Status.SUCCESS) {
            val recentSale = result.data
            val muttiInfo = recentSale?.muttiInfo
            val canPay = muttiInfo?.isPhasedPayment ?: false
            if (muttiInfo != null) {
                val total = parseAmount(muttiInfo.totalCost)
                val paid = parseAmount(muttiInfo.totalAmountPaid)
                // Missing or unparsable amounts count as 0.0, so a total of "100" and a paid
                // amount of "" leave 100.0. An overpayment gives a negative remainder, and owe is
                // false.
                val remaining = total - paid
                val outstanding = remaining > 0
                val currency = prefManager.getCurrency()
                // Formats with grouping and two decimals in the default locale, so 1234.5 becomes
                // "1,234.50".
                val formatted = String.format("%,.2f", remaining)
                return canPay to Balance(
                    owe = outstanding,
                    formattedAmount = "$currency $formatted"
                )
            }
        }
        // Fallbacks
        return false to null
    }

    fun parseAmount(value: String?): Double {
        if (value.isNullOrBlank()) return 0.0
        return value.toDoubleOrNull() ?: 0.0
    }
}
