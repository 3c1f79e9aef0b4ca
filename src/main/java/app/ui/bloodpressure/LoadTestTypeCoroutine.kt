package app.ui.bloodpressure

import com.velremex.dtt.models.db.toTestType
import com.velremex.dtt.models.http.TestType
import com.velremex.dtt.ui.reading.bloodPressure.BloodPressureViewModel

internal suspend fun BloodPressureViewModel.loadTestType() {
    // Lookup uses the literal test name, so any mismatch silently gives the empty default.
    val openTests = testReadingRepository.getTestType("Blood Pressure")
    // Falls back to an empty test type when none is stored locally
    testType = openTests?.toTestType() ?: TestType()
}
