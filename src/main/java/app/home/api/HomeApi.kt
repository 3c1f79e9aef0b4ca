/*
 * Retrofit suspend calls for the home dashboard and program applications; every call returns a
 * Response, so non-2xx codes come back as unsuccessful responses instead of throwing, while
 * network failures still throw.
 */
package app.home.api

import com.velremex.core.network.ResponseList
import com.velremex.mutti.models.LifetimeSavings
import com.velremex.mutti.models.PatientDto
import com.velremex.mutti.models.PatientProgram
import com.velremex.mutti.models.PatientReturnedDto
import com.velremex.mutti.models.Program
import com.velremex.mutti.models.ProgramApplicationStatus
import com.velremex.mutti.models.ProgramsPhotoDto
import com.velremex.mutti.models.RecentSales
import com.velremex.mutti.models.Wallet
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Dashboard and program-application endpoints of the main host.
 */
interface HomeApi {
    /**
     * Path values are URL-encoded by Retrofit before they are put into the URL.
     */
    @GET("requests-router/routes/patient_program/{patientId}/")
    suspend fun getPatientProgram(@Path("patientId") patientId: String): Response<List<PatientProgram>>

    /**
     * The wallet is keyed by muttiId, while the program, savings and sales calls take patientId.
     */
    @GET("requests-router/routes/wallet/{muttiId}/")
    suspend fun getUserWallet(@Path("muttiId") muttiId: String): Response<Wallet>

    @GET("requests-router/routes/lifetime_savings/{patientId}/")
    suspend fun getLifetimeSavings(@Path("patientId") patientId: String): Response<LifetimeSavings>

    @GET("requests-router/routes/recent_sales/{patientId}/")
    suspend fun getRecentSales(@Path("patientId") patientId: String): Response<RecentSales>

    /**
     * The program catalogue is filtered on the server by facility and country code, both sent as
     * query parameters.
     */
    @GET("requests-router/routes/programs/")
    suspend fun fetchAllPrograms(
        @Query("facility_id") facilityId: String,
        @Query("country_code") countryCode: String
    ): Response<ResponseList<Program>>

    @POST("requests-router/routes/program_applications/")
    suspend fun submitProgramApplication(@Body patient: PatientDto): Response<PatientReturnedDto>

    /**
     * The Response<Unit> body carries nothing; only the status tells the caller whether the photos
     * were accepted.
     */
    @POST("requests-router/routes/program_application_photos/")
    suspend fun uploadProgramApplicationPhotos(@Body photos: List<ProgramsPhotoDto>): Response<Unit>

    /**
     * Photo and status lookups take the numeric application id, not a member id.
     */
    @GET("requests-router/routes/program_application_photos/{id}/")
    suspend fun getProgramApplicationPhotosStatus(@Path("id") id: Int): Response<ResponseList<ProgramsPhotoDto>>

    @GET("requests-router/routes/program_application_status/{id}/")
    suspend fun getProgramApplicationStatusRemote(@Path("id") id: Int): Response<ResponseList<ProgramApplicationStatus>>
}
