/*
 * Implements HomeScreenRepository on top of the HomeApi client. Every method passes its arguments
 * unchanged to the HomeApi method of the same name, inside makeDefaultApiRequest, and returns
 * whatever ApiResult that helper produces. The class keeps no state or caching of its own.
 */
package app.home.repository

import app.home.api.HomeApi
import com.velremex.core.network.ResponseList
import com.velremex.mutti.models.LifetimeSavings
import com.velremex.mutti.models.PatientProgram
import com.velremex.mutti.models.Program
import com.velremex.mutti.models.RecentSales
import com.velremex.mutti.models.Wallet
import network.ApiResult
import network.makeDefaultApiRequest

/**
 * This is the only dependency, and every method below reads through it.
 */
class HomeScreenRepositoryImpl(
    val homeApi: HomeApi,
) : HomeScreenRepository {
    /**
     * The HomeApi call is passed as a lambda, so makeDefaultApiRequest runs it and turns its
     * outcome into an ApiResult<List<PatientProgram>>.
     */
    override suspend fun getPatientProgram(patientId: String): ApiResult<List<PatientProgram>> {
        return makeDefaultApiRequest {
            homeApi.getPatientProgram(patientId)
        }
    }

    override suspend fun getUserWallet(patientId: String): ApiResult<Wallet> {
        return makeDefaultApiRequest {
            homeApi.getUserWallet(patientId)
        }
    }

    override suspend fun getLifetimeSavings(patientId: String): ApiResult<LifetimeSavings> {
        return makeDefaultApiRequest { homeApi.getLifetimeSavings(patientId) }
    }

    override suspend fun getRecentSales(patientId: String): ApiResult<RecentSales> {
        return makeDefaultApiRequest { homeApi.getRecentSales(patientId) }
    }

    override suspend fun fetchAllPrograms(
        patientId: String,
        distributionId: String
    ): ApiResult<ResponseList<Program>> {
        // Both ids are Strings, so swapping patientId and distributionId here would still compile
        // but would send each value in place of the other.
        return makeDefaultApiRequest { homeApi.fetchAllPrograms(patientId, distributionId) }
    }
}
