/*
 * Maps two API response shapes to the local TestEntity, both marked sent, with the category taken
 * from the test type name through setTestTypeCategory. Submit responses take type, unit and
 * country from the caller and fall back to the current time for unparseable dates.
 */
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

    // testDate comes from the caller, not the response. The lab request id becomes text, so 42
    // becomes "42". Only this mapping sets countryCode.
    return TestEntity(
        id = this.id.toString(),
        muttiId = this.userId.toString(),
        date = DateUtils.parseApiDate(testDate) ?: Date(),
        result = this.quantitativeResult ?: "",
        unit = unitSymbol,
        testType = testType,
        sent = true,
        createdAt = DateUtils.parseApiDate(this.createdAt)  ?: Date(),
        updatedAt = DateUtils.formatDateOnly(DateUtils.parseApiDate(this.updatedAt) ?: Date()),
        labRequestId = this.labRequest.toString(),
        category = setTestTypeCategory(testType),
        unitName = unitName,
        countryCode = countryShortName
    )
}

/**
 * Unit symbol and name come from the nested resultUnit instead of parameters, with empty text when
 * it is absent.
 */
fun TestResult.toTestEntity(): TestEntity {

    // A missing lab request, lab test or type gives an empty name, which maps to an empty
    // category.
    val testType = this.labRequest?.labTest?.testType?.name ?: ""

    // Here unparseable dates throw instead of defaulting. A missing lab request takes its date
    // from updatedAt and stores the text "null" as labId.
    return TestEntity(
       id = this.id.toString(),
       muttiId =  this.labRequest?.muttiId ?: "",
       testType = testType,
       date = DateUtils.parseApiDate(this.labRequest?.testDate ?: this.updatedAt)!!,
       result = this.quantitativeResult ?: "",
       unit = this.resultUnit?.symbol ?: "",
       sent = true,
       createdAt = DateUtils.parseApiDate(this.updatedAt)!!,
       updatedAt = DateUtils.formatDateOnly(DateUtils.parseApiDate(this.updatedAt)!!),
       labRequestId = this.labRequest?.id.toString(),
       category = setTestTypeCategory(testType),
       unitName = this.resultUnit?.name ?: "",
   )
}
