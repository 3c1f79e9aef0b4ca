/*
 * Retrofit suspend endpoints for lab test types and results; each returns a Response, so HTTP
 * error codes arrive as unsuccessful responses rather than exceptions, while network failures
 * still throw.
 */
package app.dtt

import com.velremex.core.network.ResponseList
import com.velremex.dtt.models.http.RequestData
import com.velremex.dtt.models.http.ResponseData
import com.velremex.dtt.models.http.TestResult
import com.velremex.dtt.models.http.TestSubmitResponse
import com.velremex.dtt.models.http.TestTypeResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Health-diary lab endpoints of the main host.
 */
interface DttApi {
    @GET("lab-test-ms/test-types/")
    suspend fun getTestTypes(@Query("name") category: String): Response<ResponseList<TestTypeResult>>

    /**
     * Results come one page at a time for one test type and one member; the caller chooses the
     * page.
     */
    @GET("labs/results/")
    suspend fun getLabTestResults(
        @Query("test_type") category: String,
        @Query("mutti_id") muttiId: String,
        @Query("page") page: Int
    ): Response<ResponseList<TestResult>>

    @POST("lab/lab-requests/")
    suspend fun sendTestResult(@Body data: RequestData): Response<ResponseData?>

    /**
     * Unlike sendTestResult, this posts a whole list of requests and gets a list of
     * TestSubmitResponse back.
     */
    @POST("labs/results/")
    suspend fun postLabTestResult(@Body data: List<RequestData>?): Response<List<TestSubmitResponse>?>
}
