package app.home

import app.lab.entities.TestEntity
import app.lab.entities.TestTypeEntity
import network.ApiResult

/**
 * Results report status 1 on success and 2 on failure with a message.
 */
interface HomeRepository {
    suspend fun getLabTestResults(category: String, dateTerms: String, page: Int): ApiResult<List<TestEntity>>
    suspend fun getTestTypes(category: String): ApiResult<List<TestTypeEntity>>
    suspend fun getResultCount(): Int
}
