/*
 * Checks the branches of the shared network helpers with hand-built Retrofit responses, plus two
 * SharedPrefsStore getters. makeApiRequest receives a fallback message and a block that returns a
 * response or throws. Each case checks which status, message and errors come out.
 */
package network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.preferences.SharedPrefsStore
import com.velremex.authentication.models.Patient
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

/** The rules with branches in the shared helpers: error parsing, the stored patient, the unit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharedHelpersTest {
    private val prefs = SharedPrefsStore(ApplicationProvider.getApplicationContext<Context>())

    /**
     * Every error response here is HTTP 422 with a JSON body.
     */
    private fun errorResponse(body: String) =
        Response.error<String>(422, body.toResponseBody("application/json".toMediaType()))

    @Test
    fun apiRequestResultsCarryTheServerErrors() = runBlocking {
        val fields = makeApiRequest("fallback") {
            errorResponse("""{"message":"Invalid data","errors":{"phone":["Too short"],"email":"Taken"}}""")
        }
        assertEquals(Status.ERROR, fields.status)
        assertEquals("Invalid data", fields.message)
        // The message comes from "message". Each field's errors become one string, whether the
        // body gave a list or a plain string.
        assertEquals(mapOf("phone" to "Too short", "email" to "Taken"), fields.errors)

        // With only an "error" key in the body, that value becomes the message.
        val onlyErrors = errorResponse("""{"error":"Locked"}""").parseErrorResponse()
        assertEquals("Locked", onlyErrors?.message)

        // An empty body parses to null, so makeApiRequest falls back to its given message and an
        // empty error map.
        assertNull(errorResponse("").parseErrorResponse())
        val noBody = makeApiRequest("fallback") { errorResponse("") }
        assertEquals("fallback", noBody.message)
        assertEquals(emptyMap<String, String>(), noBody.errors)

        val offline = makeApiRequest<String>("fallback") { throw NoInternetException() }
        assertEquals(Status.ERROR, offline.status)
        // A NoInternetException keeps its own message, while any other exception gets a fixed text
        // rather than the fallback.
        assertEquals(NoInternetException().message, offline.message)
        val failed = makeApiRequest<String>("fallback") { throw IllegalStateException("boom") }
        assertEquals("Connection Failed, try again later", failed.message)

        val ok = makeDefaultApiRequest { Response.success("body") }
        assertEquals(Status.SUCCESS, ok.status)
        assertEquals("body", ok.data)
        // A success with a null body still counts as an error.
        assertEquals(Status.ERROR, makeDefaultApiRequest { Response.success<String>(null) }.status)
    }

    @Test
    fun storedPatientRoundTripAndUnitDefault() {
        assertNull(prefs.getPatient())
        val patient = Patient(muttiId = "M-1", firstName = "Ama", phoneNumber = "241234567", facilityId = "F9")
        // Stored under member_data, the key getPatient reads back.
        prefs.putObject("member_data", patient)
        assertEquals(patient, prefs.getPatient())

        // With no unit stored, the preference is an empty string.
        assertEquals("", prefs.getUnitPreference())
        prefs.putString("unit", "mmol/L")
        assertEquals("mmol/L", prefs.getUnitPreference())
    }
}
