package app.labresults

import app.data.BaseDao
import app.lab.entities.TestTypeEntity

interface ItemDetailRepository : BaseDao<TestTypeEntity> {

    /**
     * The return type is nullable, so callers must handle a missing entry.
     */
    suspend fun findDetail(id: String): TestTypeEntity?

}
