package com.velremex.mutti.datasources.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import com.velremex.mutti.models.PatientDto
import com.velremex.mutti.models.PatientProgram
import app.labresults.ItemDetailRepository
import app.labresults.ItemRepository
import program.ProgramApplicationDao
import program.ProgramDao
import testtype.TestTypeDao

/**
 * Any schema change to these entities needs a version above 5 and a migration. Without one, Room
 * fails to open an existing database.
 */
@Database(
    entities = [
        PatientDto::class,
        PatientProgram::class,
        RiskTier::class,
        TestType::class
    ],
    version = 5
)
@TypeConverters(Converters::class)
abstract class MuttiDataBase : RoomDatabase() {
    abstract fun getRewardsDao(): TestTypeDao
    abstract fun getPaymentDao(): ProgramDao
    abstract fun getRiskTierDao(): ProgramApplicationDao
    abstract fun getProfileDao(): ItemRepository
    abstract fun getPatientDao(): ItemDetailRepository

    class Migration : AutoMigrationSpec

    class Callback : AutoMigrationSpec
}
