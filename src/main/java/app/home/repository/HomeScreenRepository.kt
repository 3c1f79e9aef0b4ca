/*
 * Declares the suspend calls that read a patient's home screen data: program enrolments, wallet,
 * lifetime savings, recent sales and the program catalogue, each returning an ApiResult rather
 * than the bare model.
 */
package app.home.repository

import com.velremex.core.network.ResponseList
import com.velremex.mutti.models.LifetimeSavings
import com.velremex.mutti.models.PatientProgram
import com.velremex.mutti.models.Program
import com.velremex.mutti.models.RecentSales
import com.velremex.mutti.models.Wallet
import network.ApiResult

interface HomeScreenRepository {
    suspend fun getPatientProgram(patientId: String): ApiResult<List<PatientProgram>>
    suspend fun getUserWallet(patientId: String): ApiResult<Wallet>
    suspend fun getLifetimeSavings(patientId: String): ApiResult<LifetimeSavings>
    suspend fun getRecentSales(patientId: String): ApiResult<RecentSales>
    /**
     * This is the one call that also needs a distributionId, and it returns a ResponseList wrapper
     * instead of a plain List.
     */
    suspend fun fetchAllPrograms(
        patientId: String,
        distributionId: String
    ): ApiResult<ResponseList<Program>>
}
