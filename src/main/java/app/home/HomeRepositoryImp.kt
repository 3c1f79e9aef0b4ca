/*
 * Fetches lab test results and test types from the remote API, maps them to entities, saves them
 * to the local DAOs, and wraps the outcome in an ApiResult. The public getters only delegate to
 * private refresh methods, so every call goes to the network. getResultCount is the exception: it
 * reads the local store alone. Each refresh returns ERROR for an unsuccessful response, a null
 * body or a thrown exception, and SUCCESS otherwise.
 */
package app.home

import android.content.Context
import android.text.TextUtils
import app.labresults.TestTypeDao
import app.labresults.TestDao
import app.lab.entities.TestEntity
import app.lab.entities.TestTypeEntity
import com.velremex.core.network.ResponseList
import com.velremex.dtt.models.http.TestResult
import com.velremex.dtt.models.http.TestTypeResult
import com.velremex.dtt.models.http.toTestEntity
import com.velremex.dtt.models.http.toTestTypeEntity
import com.velremex.mutti.R
import logging.AppLog
import network.ApiResult
import network.data
import app.dtt.DttApi

class HomeRepositoryImp(
    private val context: Context,
    private val remoteSource: DttApi,
    private val testResultStore: TestDao,
    private val testTypeStore: TestTypeDao
) : HomeRepository {
    override suspend fun getLabTestResults(category: String, muttiId: String, page: Int): ApiResult<List<TestEntity>> {
        return refreshLabTestResults(category, muttiId, page)
    }

    override suspend fun getTestTypes(category: String): ApiResult<List<TestTypeEntity>> {
        return refreshTestTypes(category)
    }

    /**
     * Counts rows in the local store only, so the number reflects whatever earlier refreshes have
     * inserted.
     */
    override suspend fun getResultCount(): Int {
        return testResultStore.countTests()
    }

    /**
     * This page's entities are inserted before the next page is requested, so stored rows
     * accumulate page by page.
     */
    private suspend fun refreshLabTestResults(category: String, muttiId: String, page: Int): ApiResult<List<TestEntity>> {
        try {
            val response = remoteSource.getLabTestResults(
                category, muttiId, page
            )
            if(!response.isSuccessful) {
                return ApiResult<List<TestEntity>>().apply {
                    // ERROR marks failure; errors stays null and the message is a localized
                    // string.
                    status = ApiResult.Status.ERROR
                    errors = null
                    message = context.getString(R.string.something_bad_happened)
                }
            }
            // A null body yields the same localized ERROR as an unsuccessful response.
            val data = response.data as ResponseList<TestResult>?
                ?: return ApiResult<List<TestEntity>>().apply {
                    status = ApiResult.Status.ERROR
                    errors = null
                    message = context.getString(R.string.something_bad_happened)
                }
            val list = data.data?.map {
                it.toTestEntity()
            }
            // A null list skips the insert, yet the method still reports SUCCESS, with null data.
            list?.let {
                testResultStore.insertTests(it)
            }
            // Fetch the following pages until the server reports no next page
            if(data.next != null)
                // The recursive call's result is discarded, so later pages are only stored
                // locally. For a category with three server pages, a call for page 1 inserts all
                // three pages but returns only page 1's entities. Errors on later pages do not
                // change the result returned here.
                getLabTestResults(category, muttiId, page + 1)
            return ApiResult<List<TestEntity>>().apply {
                status = ApiResult.Status.SUCCESS
                this.data = list
                message = null
            }

        } catch(e: Exception) {
            AppLog.error("b", "Error is ${e.message}")
            return ApiResult<List<TestEntity>>().apply {
                status = ApiResult.Status.ERROR
                errors = null
                // A message is passed to the caller only if it contains "No Internet Connection".
                // Any other message, or an empty or null one, becomes the fixed text "Connection
                // Failed, try again later".
                message = if(!TextUtils.isEmpty(e.message)) {
                    if(e.message!!.contains("No Internet Connection"))
                        e.message!!
                    else
                        "Connection Failed, try again later"
                } else
                    "Connection Failed, try again later"
            }
        }
    }

    /**
     * Single request with no paging; the mapped list is stored before it is returned.
     */
    private suspend fun refreshTestTypes(category: String): ApiResult<List<TestTypeEntity>> {

        try {
            val response = remoteSource.getTestTypes(category)
            if(!response.isSuccessful) {
                return ApiResult<List<TestTypeEntity>>().apply {
                    status = ApiResult.Status.ERROR
                    errors = null
                    message = context.getString(R.string.something_bad_happened)
                }
            }
            val data = response.data as ResponseList<TestTypeResult>?
                ?: return ApiResult<List<TestTypeEntity>>().apply {
                    status = ApiResult.Status.ERROR
                    errors = null
                    message = context.getString(R.string.something_bad_happened)
                }
            val list = data.data?.map {
                it.toTestTypeEntity()
            }
            data.let {
                // When the body's list is null, list!! throws, and the catch below turns that into
                // an ERROR result with the fixed connection message.
                testTypeStore.insertTests(list!!)
            }
            return ApiResult<List<TestTypeEntity>>().apply {
                status = ApiResult.Status.SUCCESS
                this.data = list
                message = null
            }

        } catch(e: Exception) {
            return ApiResult<List<TestTypeEntity>>().apply {
                status = ApiResult.Status.ERROR
                errors = null
                message = if(!TextUtils.isEmpty(e.message)) {
                    if(e.message!!.contains("No Internet Connection"))
                        e.message!!
                    else
                        "Connection Failed, try again later"
                } else
                    "Connection Failed, try again later"
            }
        }
    }

}
