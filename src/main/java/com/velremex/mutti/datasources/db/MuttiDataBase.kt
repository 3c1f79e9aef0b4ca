/*
 * Room database of five entity tables at schema version 18, exposing one DAO per feature:
 * prescriptions, programs, program applications, lab tests and test types. Room generates the
 * implementation class and the DAO bodies.
 */
package com.velremex.mutti.datasources.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import app.database.entities.ProgramApplicationEntity
import app.database.entities.ProgramEntity
import app.lab.entities.TestEntity
import app.lab.entities.TestTypeEntity
import app.labresults.TestTypeDao
import app.labresults.TestDao
import app.programs.ProgramApplicationDao
import prescription.model.PrescriptionRecord
import programs.ProgramDao
import app.prescription.db.PrescriptionDao
import typeconverters.DateConverter

/**
 * Any schema change to these entities needs a version above 18 and a migration. Without one, Room
 * fails to open an existing database.
 */
@Database(
    entities = [
        TestEntity::class,
        TestTypeEntity::class,
        ProgramEntity::class,
        PrescriptionRecord::class,
        ProgramApplicationEntity::class
    ],
    version = 18
)
/**
 * DateConverter applies to every entity and DAO in this database, so Date columns are stored
 * through it.
 */
@TypeConverters(DateConverter::class)
abstract class MuttiDataBase : RoomDatabase() {
    abstract fun prescriptionDao(): PrescriptionDao
    abstract fun programDao(): ProgramDao
    abstract fun programApplicationDao(): ProgramApplicationDao
    abstract fun testDao(): TestDao
    abstract fun testTypeDao(): TestTypeDao

    class TestTableMigrationSpec : AutoMigrationSpec

    class ProgramsTableMigrationSpec : AutoMigrationSpec
}
