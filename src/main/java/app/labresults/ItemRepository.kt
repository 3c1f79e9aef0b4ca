package app.labresults

import app.data.BaseDao
import app.lab.entities.TestEntity
import kotlinx.coroutines.flow.Flow

/**
 * Access to TestEntity rows: observe* methods return a Flow of lists, while the suspend methods
 * return a result once.
 */
interface ItemRepository : BaseDao<TestEntity> {

    fun observeItems(): Flow<List<TestEntity>>

    suspend fun insertItem(entity: TestEntity)

    suspend fun removeItem(id: String)

    fun searchItems(query: String): Flow<List<TestEntity>>

    suspend fun fetchItems(): List<TestEntity>

    suspend fun markItem(id: String)

    suspend fun clearItems()

    fun observeRecent(): Flow<List<TestEntity>>

    suspend fun loadRecent(): List<TestEntity>

    fun observeFavorites(): Flow<List<TestEntity>>

    fun observeCart(): Flow<List<TestEntity>>

    fun observeHistory(): Flow<List<TestEntity>>

    fun observePending(): Flow<List<TestEntity>>

    fun observeDrafts(): Flow<List<TestEntity>>

    fun observeArchived(): Flow<List<TestEntity>>

    suspend fun countItems(): Int

    fun observeTopRated(): Flow<List<TestEntity>>

    fun observeOnSale(): Flow<List<TestEntity>>

    fun observeNewArrivals(): Flow<List<TestEntity>>
}
