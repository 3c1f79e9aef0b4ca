package app.labs.model

import app.lab.entities.TestEntity

/** One value of a paired reading (systolic or diastolic) with its unit name. */
typealias ResultValue = Results

/** The stored reading as a LabTest (its results are filled by the caller). */
fun TestEntity.toLabTest(): LabTest = LabTest(
    id = id, muttiId = muttiId, date = date, result = result, unit = unit, testType = testType, sent = sent,
    createdAt = createdAt, category = category, countryCode = countryCode
)
