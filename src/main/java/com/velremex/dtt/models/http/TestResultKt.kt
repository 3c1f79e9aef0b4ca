@file:JvmName("TestResultKt")

package com.velremex.dtt.models.http

import app.lab.entities.TestEntity
import app.util.DateUtils
import java.util.Date

/**
 * Converts API test results to test entities
 */
fun TestSubmitResponse.toTestEntity(
    testType: String,
    unitSymbol: String,
    unitName: String,
    testDate: String,
    countryShortName: String
): TestEntity{

    // Dates that fail to parse fall back to the current time instead of failing the conversion.
    return TestEntity(
        id = this.id.toString(),
        testTypeId = this.userId.toString(),
        testDate = DateUtils.parseApiDate(testDate) ?: Date(),
        testResult = this.quantitativeResult ?: "",
        testUnit = unitSymbol,
        testType = testType,
        synced = true,
        syncedDate = DateUtils.parseApiDate(this.createdAt)  ?: Date(),
        createdDate = DateUtils.formatDateOnly(DateUtils.parseApiDate(this.updatedAt) ?: Date()),
        labId = this.labRequest.toString(),
        category = setTestTypeCategory(testType),
        testUnitName = unitName,
        countryCode = countryShortName
    )
}

fun TestResult.toTestEntity(): TestEntity {

    // Empty when any link in the chain is missing, which also makes the category empty.
    val testType = this.labRequest?.labTest?.testType?.name ?: ""

    // Here unparseable dates throw instead of defaulting, and a missing lab request stores the
    // text "null" as labId.
    return TestEntity(
       id = this.id.toString(),
       testTypeId =  this.labRequest?.muttiId ?: "",
       testType = testType,
       testDate = DateUtils.parseApiDate(this.labRequest?.testDate ?: "")!!,
       testResult = this.quantitativeResult ?: "",
       testUnit = this.resultUnit?.symbol ?: "",
       synced = true,
       syncedDate = DateUtils.parseApiDate(this.updatedAt)!!,
       createdDate = DateUtils.formatDateOnly(DateUtils.parseApiDate(this.updatedAt)!!),
       labId = this.labRequest?.id.toString(),
       category = setTestTypeCategory(testType),
       testUnitName = this.resultUnit?.name ?: "",
   )
}
