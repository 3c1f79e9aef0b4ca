/*
 * Holds one lab test record whose two snake_case fields are mapped by Gson annotations, and
 * compares, hashes and prints it by value across all twelve properties.
 */
package app.labs.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class LabTest(
        var id: String = "",
        var muttiId: String = "",
        var date: Date? = null,
        var result: String = "",
        var unit: String = "",
        var testType: String = "",
        var sent: Boolean = false,
        @SerializedName("lab_test_id")
        var labTestId: Int = 0,
        @SerializedName("created_at")
        var createdAt: Date? = null,
        var category: String = "",
        var results: List<Results> = emptyList(),
        var countryCode: String= "",
) {

    /**
     * Checks every property in declaration order and returns false at the first mismatch. results
     * compares list contents element by element through Results' data-class equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabTest) return false

        if (id != other.id) return false
        if (muttiId != other.muttiId) return false
        if (date != other.date) return false
        if (result != other.result) return false
        if (unit != other.unit) return false
        if (testType != other.testType) return false
        if (sent != other.sent) return false
        if (labTestId != other.labTestId) return false
        if (createdAt != other.createdAt) return false
        if (category != other.category) return false
        if (results != other.results) return false
        if (countryCode != other.countryCode) return false

        return true
    }

    /**
     * Folds each property into a running value with multiplier 31, in the same order and over the
     * same fields as equals, so equal records hash alike. Null dates add 0 and sent adds 1 or 0.
     * Every property is a var, so the hash shifts when a field changes; a record should not be
     * changed while it is a key in a hashed collection.
     */
    override fun hashCode(): Int {
        var result1 = id.hashCode()
        result1 = 31 * result1 + muttiId.hashCode()
        result1 = 31 * result1 + (date?.hashCode() ?: 0)
        result1 = 31 * result1 + result.hashCode()
        result1 = 31 * result1 + unit.hashCode()
        result1 = 31 * result1 + testType.hashCode()
        result1 = 31 * result1 + (if (sent) 1 else 0)
        result1 = 31 * result1 + labTestId
        result1 = 31 * result1 + (createdAt?.hashCode() ?: 0)
        result1 = 31 * result1 + category.hashCode()
        result1 = 31 * result1 + results.hashCode()
        result1 = 31 * result1 + countryCode.hashCode()
        return result1
    }

    /**
     * The printed label reads TestModel, not LabTest.
     */
    override fun toString(): String {
        return "TestModel(id=$id, muttiId=$muttiId, date=$date, result=$result, unit=$unit, testType=$testType, sent=$sent, labTestId=$labTestId, createdAt=$createdAt, category=$category, results=$results, countryCode=$countryCode)"
    }

}
