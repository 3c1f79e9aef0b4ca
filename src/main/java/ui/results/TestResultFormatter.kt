/*
 * Converts stored TestEntity rows into TestDisplayData for the home and history screens.
 * formatEntities handles single-value readings, converting them to a target unit when it differs
 * and choosing a meal-time label. buildGroupedResults merges the two entities that share a
 * labRequestId into one "first/last" reading. classifyEntities formats percentage readings against
 * a 6.5 threshold. The alias methods near the end forward to these three, and StringProvider
 * supplies the unit and meal-time strings.
 */
package ui.results

import android.text.TextUtils
import app.lab.entities.TestEntity
import app.labs.model.ResultValue
import app.labs.model.toLabTest
import app.ui.history.TestDisplayData
import logging.AppLog
import app.util.DateUtils
import app.util.StringProvider
import app.util.convertValue
import app.util.pairStatus
import app.util.resultStatus
import com.velremex.mutti.R

class TestResultFormatter(private val stringProvider: StringProvider) {
    fun formatEntities(
        entities: List<TestEntity>,
        unit: String,
    ): List<TestDisplayData> {
        // An empty unit argument means each entity keeps its own unit as the target.
        return entities.map { test ->
            val unitFinal = unit.ifEmpty { test.unit }
            // Values in mmol/L get one decimal and all others are rounded to whole numbers, for
            // example 5.47 gives "5.5" and 98.6 gives "99". String.format uses the default locale,
            // so the decimal separator follows the device.
            val resultString =
                if (TextUtils.equals(
                        test.unit,
                        stringProvider.getString(R.string.mmol_l)
                    )
                ) {
                    String.format("%.1f", test.result.toDouble())
                } else {
                    String.format("%.0f", test.result.toDouble())
                }
            val statusString = resultStatus(test.testType, test.unit, test.result)
            // If the target unit differs, the value is converted, shown with the target unit, and
            // its status is recomputed in that unit. Otherwise the formatted value and
            // original status are used.
            val conversionResult =
                if (!TextUtils.equals(test.unit, unitFinal)
                ) {
                    // convertValue runs twice with the same inputs, once for the displayed text
                    // and once for recomputing the status. The converted text is shown as
                    // convertValue returns it, without the decimal formatting above.
                    convertValue(test.unit, test.result) to resultStatus(
                        test.testType,
                        unitFinal,
                        convertValue(test.unit, test.result)
                    )
                } else {
                    resultString to statusString
                }
            // mealTime is "before meal" only for the FPG test type, and every other type gets
            // "after meal".
            TestDisplayData(
                result = "${conversionResult.first} $unitFinal",
                subtitle = conversionResult.first,
                date = DateUtils.formatDisplayDateTime(test.date),
                unit = test.unit,
                status = conversionResult.second,
                category = test.category,
                mealTime = if (TextUtils.equals(
                        test.testType,
                        "FPG"
                    )
                )
                    stringProvider.getString(R.string.before_meal)
                else stringProvider.getString(R.string.after_meal)
            )
        }
    }
    /**
     * The comparator fixes which of a request's two samples becomes the first value of the
     * displayed pair.
     */
    private fun classifyEntitiesSorted(testList: List<TestEntity>): List<TestEntity> {
        return testList.sortedWith(DescendingByUnitNameComparator())
    }


    fun buildGroupedResults(
        testEntities: List<TestEntity>
    ): List<TestDisplayData> {
        // Each labRequestId group with exactly two entities becomes one LabTest, built from the
        // first entity, whose results are both values truncated to Int (for example "120.7"
        // becomes 120). Groups of any other size are logged by id and yield null, as do entities
        // whose result fails to parse.
        val sortedEntity =
            testEntities.groupBy { it.labRequestId }.map { (_, samples) ->
                val sorted = classifyEntitiesSorted(samples)
                if (sorted.size == 2) {
                    try {
                        val resultValues = listOf(
                            ResultValue(
                                sorted.first().result.toDouble().toInt(),
                                sorted.first().unitName
                            ),
                            ResultValue(
                                sorted.last().result.toDouble().toInt(),
                                sorted.last().unitName
                            )
                        )
                        val test = sorted.first().toLabTest()
                        test.apply {
                            results = resultValues
                        }
                    } catch (ex: Exception) {
                        AppLog.error(ex)
                        null
                    }
                } else {
                    AppLog.log(sorted.first().labRequestId)
                    null
                }
            }
        // The output has one item per labRequestId group, and null groups become an empty
        // TestDisplayData. For example, results 120 and 80 give subtitle "120/80", with the test's
        // unit appended in result.
        return sortedEntity.map { test ->
            test?.let {
                TestDisplayData(
                    result = "${it.results.first().value}/${it.results.last().value} ${it.unit}",
                    subtitle = "${it.results.first().value}/${it.results.last().value}",
                    status = pairStatus(it.results.first().value, it.results.last().value),
                    date = DateUtils.formatDisplayDateTime(it.date),
                    unit = it.unit,
                    category = it.category
                )
            } ?: TestDisplayData() // Fallback if test is null
        }
    }


    // The names the home screen and history use.
    fun toGlucoseDisplayData(entities: List<TestEntity>, unit: String) = formatEntities(entities, unit)
    /**
     * Both toHbA1cDisplayData and mapToDisplayData use the percentage formatting in
     * classifyEntities.
     */
    fun toHbA1cDisplayData(entities: List<TestEntity>) = classifyEntities(entities)
    fun toPressureDisplayData(entities: List<TestEntity>) = buildGroupedResults(entities)
    fun mapToDisplayData(entities: List<TestEntity>) = classifyEntities(entities)

    /**
     * Shows each result with one decimal and a percent sign. The status compares the unrounded
     * value, so "6.54" displays as "6.5%" but is marked Higher, while exactly 6.5 is Normal.
     */
    fun classifyEntities(testEntities: List<TestEntity>): List<TestDisplayData> {
       return testEntities.map {
            TestDisplayData(
                result = "${String.format("%.1f", it.result.toDouble())}%",
                subtitle = String.format("%.1f", it.result.toDouble()),
                unit = it.unit,
                date = DateUtils.formatDisplayDateTime(it.date),
                category = it.category,
                status = try {
                    if ((it.result.toDouble()) > 6.5) "Higher" else "Normal"
                } catch (ex: Exception) {
                    ""
                },
            )
        }
    }

}
