// Stand-in for the app's backend, in memory (tests and the start command): the dashboard figures
// (wallet, lifetime savings, loyalty points, recent sales) and programs with their applications and
// photos, whose review the tests set through Backend.review.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Base64

private const val HOME = "/requests-router/routes"

internal fun Backend.homeRoutes() {
    on("GET", "$HOME/patient_program/{}/") { r ->
        val p = byPatientId(r.params[0]) ?: return@on error(404, "Patient not found")
        val a = p.account()
        ok(listOf(obj("risk_tiers" to a["risk_tiers"], "reward_points" to obj("id" to p.int("patient_id"), "patient_id" to p.str("patient_id"),
            "points_accrued" to a.str("points_accrued").ifEmpty { "0" }, "create_date" to a.str("member_since"), "last_update" to apiDate(),
            "points_redeemed" to a.str("points_redeemed").ifEmpty { "0" }))))
    }
    on("GET", "$HOME/wallet/{}/") { r ->
        val p = patient(r.params[0]) ?: return@on error(404, "Patient not found")
        ok(obj("amountOwed" to p.account().num("amount_owed"), "velreMexId" to p.str("mutti_id"), "wallet" to p.account().num("wallet")))
    }
    on("GET", "$HOME/lifetime_savings/{}/") { r ->
        val p = byPatientId(r.params[0]) ?: return@on error(404, "Patient not found")
        ok(obj("total_discount" to p.account().num("total_discount")))
    }
    on("GET", "$HOME/recent_sales/{}/") { r ->
        val p = byPatientId(r.params[0]) ?: return@on error(404, "Patient not found")
        p.account().getAsJsonObject("recent_sale")?.let { ok(it) } ?: error(404, "No sales")
    }
    on("GET", "$HOME/programs/") { r ->
        val list = programs.map { it.asJsonObject }.filter { it.str("status") == "ACTIVE" }
        ok(obj("count" to list.size, "next" to null, "previous" to null, "results" to list))
    }
    on("POST", "$HOME/program_applications/") { r -> apply(r.obj()) }
    on("POST", "$HOME/program_application_photos/") { r ->
        val list = r.json().takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: return@on error(400, "A list of photos is expected")
        list.forEach { ph ->
            val data = ph.str("image_link")
            if (!data.startsWith("data:image/") || runCatching { Base64.getMimeDecoder().decode(data.substringAfter(",")) }.isFailure)
                return@on error(400, "Invalid request data", mapOf("image_link" to "Expected a base64 data URL"))
            if (byPatientId(ph.str("patient_id")) == null || programs.none { it.asJsonObject.int("id") == ph.int("program") })
                return@on error(400, "Unknown patient or program")
        }
        list.forEach { ph ->
            photos.removeAll { it.int("patient_id") == ph.int("patient_id") && it.int("program") == ph.int("program") && it.str("image_type") == ph.str("image_type") }
            photos += ph.deepCopy().apply { addProperty("image_status", "DONE"); add("program_questionnaire_image_status", JsonArray()) }
        }
        ok(JsonObject(), 201)
    }
    on("GET", "$HOME/program_application_photos/{}/") { r ->
        val list = photos.filter { it.str("patient_id") == r.params[0] }
        ok(obj("count" to list.size, "next" to null, "previous" to null, "results" to list))
    }
    on("GET", "$HOME/program_application_status/{}/") { r ->
        val app = applications.firstOrNull { it.str("id") == r.params[0] } ?: return@on error(404, "Application not found")
        ok(obj("count" to app.getAsJsonArray("program_application_status").size(), "next" to null, "previous" to null, "results" to app["program_application_status"]))
    }
}

/** A new application; the patient's earlier one for the program gets a fresh PENDING state once rejected (or is returned while pending). */
private fun Backend.apply(b: JsonObject): Backend.Res {
    val p = byPatientId(b.str("patient_id")) ?: return error(400, "Invalid request data", mapOf("patient_id" to "Unknown patient"))
    if (programs.none { it.asJsonObject.int("id") == b.int("program") }) return error(400, "Invalid request data", mapOf("program" to "Unknown program"))
    val earlier = applications.lastOrNull { it.int("patient_id") == p.int("patient_id") && it.int("program") == b.int("program") }
    val app = earlier ?: obj("id" to applications.size + 1, "facility_id" to b.str("facility_id"), "member_id_photo" to null, "member_photo" to null,
        "mutti_id" to p.str("mutti_id"), "patient_id" to p.str("patient_id"), "patient_name" to "${p.str("first_name")} ${p.str("last_name")}",
        "program" to b.int("program"), "program_application_status" to JsonArray(), "signed_consent_photo" to null,
        "source_type" to b.str("source_type")).also { applications += it }
    val states = app.getAsJsonArray("program_application_status")
    val last = states.firstOrNull()?.asJsonObject?.str("application_state")
    if (last == "APPROVED") return error(400, "An application for this program is already approved")
    if (last == "PENDING") return ok(app)
    addStatus(app, "PENDING", "", p.str("mutti_id"), app.str("patient_name"))
    return ok(app, 201)
}

private fun Backend.byPatientId(id: String?) = patients.firstOrNull { it.str("patient_id") == id }
private fun JsonObject.account(): JsonObject = getAsJsonObject("account") ?: JsonObject()
private fun JsonObject.num(k: String): Double = get(k)?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0
