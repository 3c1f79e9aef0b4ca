/*
 * Defines the Room row stored in test_table, keyed by id. created_at and updated_at are given
 * explicit column names, and @JvmField exposes each property as a plain field.
 */
package app.lab.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "test_table")
data class TestEntity(
    @PrimaryKey @JvmField var id: String,
    @JvmField var muttiId: String,
    @JvmField var date: Date,
    @JvmField var result: String,
    @JvmField var unit: String,
    @JvmField var testType: String,
    @JvmField var sent: Boolean,
    @ColumnInfo(name = "created_at") @JvmField var createdAt: Date,
    @ColumnInfo(name = "updated_at") @JvmField var updatedAt: String,
    @JvmField var labRequestId: String,
    @JvmField var category: String,
    @JvmField var unitName: String,
    @JvmField var dataNotSent: String = "",
    @JvmField var countryCode: String = ""
)
