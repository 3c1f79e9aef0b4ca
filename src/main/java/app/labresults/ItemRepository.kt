package app.labresults

import app.data.BaseDao
import app.lab.entities.TestEntity
import wk.c_2

/**
 * Access to TestEntity rows: observe* methods return a c_2 of lists, while the suspend methods
 * return a result once.
 */
interface ItemRepository : BaseDao<TestEntity> {

    fun observeItems(): c_2<List<TestEntity>>

    suspend fun insertItem(entity: TestEntity)

    suspend fun removeItem(id: String)

    fun searchItems(query: String): c_2<List<TestEntity>>

    suspend fun fetchItems(): List<TestEntity>

    suspend fun markItem(id: String)

    suspend fun clearItems()

    fun observeRecent(): c_2<List<TestEntity>>

    suspend fun loadRecent(): List<TestEntity>

    fun observeFavorites(): c_2<List<TestEntity>>

    fun observeCart(): c_2<List<TestEntity>>

    fun observeHistory(): c_2<List<TestEntity>>

    fun observePending(): c_2<List<TestEntity>>

    fun observeDrafts(): c_2<List<TestEntity>>

    fun observeArchived(): c_2<List<TestEntity>>

    suspend fun countItems(): Int

    fun observeTopRated(): c_2<List<TestEntity>>

    fun observeOnSale(): c_2<List<TestEntity>>

    fun observeNewArrivals(): c_2<List<TestEntity>>
}
