/*
 * Adds a by-name lookup of test types to BaseDao's replacing inserts.
 */
package app.labresults

import app.data.BaseDao
import app.lab.entities.TestTypeEntity

interface TestTypeDao : BaseDao<TestTypeEntity> {

    /**
     * The return type is nullable, so callers must handle a missing entry.
     */
    suspend fun findByName(name: String): TestTypeEntity?

}
