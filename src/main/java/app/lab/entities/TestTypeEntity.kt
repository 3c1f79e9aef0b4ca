package app.lab.entities

/**
 * Data class equality compares all six fields, including the two ids.
 */
data class TestTypeEntity(
    var id: Int,
    var typeId: Int,
    var name: String,
    var description: String,
    var category: String,
    var resultUnits: String
)
