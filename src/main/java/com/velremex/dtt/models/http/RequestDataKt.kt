/*
 * Turns a lab request into a new, unsent local test record, adding the caller's test type, request
 * id and unit name.
 */
package com.velremex.dtt.models.http

import app.lab.entities.TestEntity
import app.util.DateUtils
import java.util.Calendar
import java.util.UUID

/**
 * Each call draws a random UUID, so converting the same request twice gives two records with
 * different ids.
 */
fun RequestData.toTestEntity(
    testType: String, labRequestId: String,
    readingUnitName: String,
): TestEntity {
    // The !! throws if parseApiDate returns null for testDate. A null reading value or unit
    // becomes an empty string.
    return TestEntity(
        id = UUID.randomUUID().toString(),
        muttiId = this.muttiId,
        date = DateUtils.parseApiDate(this.testDate)!!,
        result = this.readingValue ?: "",
        unit = this.readingUnit ?: "",
        testType = testType,
        sent = false,
        createdAt = Calendar.getInstance().time,
        updatedAt = DateUtils.formatDateOnly(Calendar.getInstance().time),
        labRequestId,
        category = setTestTypeCategory(testType),
        unitName = readingUnitName,
        countryCode = this.countryCode
    )
}
