package app.home

import app.lab.entities.TestEntity
import app.lab.entities.TestTypeEntity
import network.ApiResult

/**
 * Results report SUCCESS, or ERROR with a message.
 */
interface HomeRepository {
    suspend fun getLabTestResults(category: String, muttiId: String, page: Int): ApiResult<List<TestEntity>>
    suspend fun getTestTypes(category: String): ApiResult<List<TestTypeEntity>>
    suspend fun getResultCount(): Int
}
