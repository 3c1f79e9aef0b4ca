package com.velremex.mutti.datasources.db

/**
 * Base of the hand-written steps that getAutoMigrations lists (5 to 18).
 */
abstract class Migration(startVersion: Int, endVersion: Int) :
    androidx.room.migration.Migration(startVersion, endVersion)
