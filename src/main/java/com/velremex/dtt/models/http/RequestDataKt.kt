package com.velremex.dtt.models.http

import app.lab.entities.TestEntity
import app.util.DateUtils
import java.util.Calendar
import java.util.UUID

/**
 * Each call makes a new random id, so converting one request twice gives two distinct entities.
 */
fun RequestData.toTestEntity(
    testType: String, labRequestId: String,
    readingUnitName: String,
): TestEntity {
    // labRequestId is passed by position, so it must stay in its declared slot among the named
    // arguments.
    return TestEntity(
        id = UUID.randomUUID().toString(),
        muttiId = this.muttiId,
        testDate = DateUtils.getDateFromAPIFormat(this.testDate),
        resultValue = this.readingValue ?: "",
        resultUnit = this.readingUnit ?: "",
        testType = testType,
        shouldBeSynced = false,
        createdAt = Calendar.getInstance().time,
        screeningDate = DateUtils.getCustomDate(Calendar.getInstance().time),
        labRequestId,
        testTypeCategory = setTestTypeCategory(testType),
        resultUnitName = readingUnitName,
        countryCode = this.countryCode
    )
}
