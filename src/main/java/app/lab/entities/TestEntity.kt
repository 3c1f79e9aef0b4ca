package app.lab.entities

import java.util.Date

/**
 * dataNotSent and countryCode default to empty strings, so callers may omit them.
 */
data class TestEntity(
    var id: String,
    var muttiId: String,
    var date: Date,
    var result: String,
    var unit: String,
    var testType: String,
    var sent: Boolean,
    var created_at: Date,
    var updated_at: String,
    var labRequestId: String,
    var category: String,
    var unitName: String,
    var dataNotSent: String = "",
    var countryCode: String = ""
)
