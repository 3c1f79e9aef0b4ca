/*
 * Defines the Room row stored in test_type_table, keyed by the integer id. The resultUnits
 * property is stored in the column named resultUnit.
 */
package app.lab.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "test_type_table")
data class TestTypeEntity(
    @PrimaryKey var id: Int,
    var typeId: Int,
    var name: String,
    var description: String,
    var category: String,
    @ColumnInfo(name = "resultUnit") var resultUnits: String
)
