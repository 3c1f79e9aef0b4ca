// Stand-in for the app's backend, in memory (tests and the start command): the auth host (tokens,
// password reset) and the public requests-router routes (countries, sign-up, lookup, OTP), oop-bff.
package stubs.backend

import com.google.gson.JsonObject
import java.util.Calendar

private const val PUBLIC = "/requests-router/routes/public"
private val PATIENT_KEYS = listOf("patient_id", "mutti_id", "first_name", "last_name", "gender", "country_code", "phone_number", "country_alpha_2", "facility_id")

internal fun Backend.authRoutes() {
    on("POST", "/token/", open = true) { r ->
        val f = r.form()
        // Under client_credentials, any client_id gets an access token and no client secret is
        // read. An OAuth 2.0 token server issues that grant only to a client that authenticates.
        when (f["grant_type"]) {
            "password" -> patient(f["username"])?.takeIf { it.has("password") && it.str("password") == f["password"] }?.let(::tokens)
                ?: error(403, "Invalid user credentials")
            "refresh_token" -> refreshTokens.remove(f["refresh_token"])?.let(::patient)?.let(::tokens) ?: error(400, "Token is not active")
            "client_credentials" -> tokens(obj("mutti_id" to "service-" + f["client_id"].orEmpty()), client = true)
            else -> error(400, "Unsupported grant type")
        }
    }
    on("PUT", "/patient-users/reset-password/", open = true) { r ->
        val b = r.obj()
        val p = patient(b.str("username")) ?: return@on error(404, "Patient not found")
        if (b.str("password").length < 6) return@on error(400, "Invalid request data", mapOf("password" to "Must be at least 6 characters"))
        p.addProperty("password", b.str("password"))
        ok(obj("message" to "Password reset successfully"))
    }
    on("GET", "$PUBLIC/country_config/") { ok(countries) }
    on("GET", "$PUBLIC/patient_types/") { ok(obj("next" to null, "prev" to null, "results" to patientTypes)) }
    on("GET", "$PUBLIC/patient_details_by_phone_mutti/") { r ->
        patient(r.query["q"])?.let { p -> ok(JsonObject().apply { PATIENT_KEYS.forEach { add(it, p[it]) } }) } ?: error(404, "Patient not found")
    }
    on("GET", "$PUBLIC/patient_auth_status") { r ->
        val p = patient(r.query["mutti_id_or_phone"])
        ok(obj("auth" to (p?.has("password") == true), "first_name" to p?.str("first_name"), "mutti" to (p != null)))
    }
    on("POST", "$PUBLIC/otp_gen/") { r ->
        val b = r.obj()
        val p = patient(b.str("velremex_id")) ?: patient(b.str("phone_number")) ?: return@on error(404, "Patient not found")
        val otp = Backend.Otp(b.str("phone_number"), p.str("mutti_id"), "%04d".format(random.nextInt(10000)), b.str("protocol"))
        outbox += otp
        onOtp?.invoke(otp)
        ok(obj("status" to 200, "message" to "OTP sent", "data" to obj("phone_number" to otp.phone, "protocol" to otp.protocol)))
    }
    on("POST", "$PUBLIC/otp_verify/") { r ->
        if (validOtp(r.obj()) == null) error(400, "Invalid OTP") else ok(obj("status" to 200, "message" to "OTP verified", "data" to null))
    }
    on("POST", "$PUBLIC/create_password/") { r ->
        val b = r.obj()
        val otp = validOtp(b) ?: return@on error(400, "Invalid OTP", mapOf("otp" to "Invalid or used OTP"))
        if (b.str("password").length < 6) return@on error(400, "Invalid request data", mapOf("password" to "Must be at least 6 characters"))
        val p = patient(otp.muttiId)!!
        otp.used = true
        p.addProperty("password", b.str("password"))
        if (b.str("email").isNotEmpty()) p.addProperty("email", b.str("email"))
        ok(obj("status" to 201, "message" to "Password created", "data" to obj("mutti_id" to p.str("mutti_id"))), 201)
    }
    on("POST", "$PUBLIC/signup/") { r -> signUp(r.obj()) }
    on("GET", "/oop-bff/patients/") { r ->
        ok(listOfNotNull(patient(r.query["q"])?.takeIf { it.str("country_alpha_2").equals(r.query["country"], true) }?.let(::patientData)))
    }
}

/** The latest OTP sent to the patient named by velremex_id or phone_number, if [b]'s otp is it and unused. */
private fun Backend.validOtp(b: JsonObject): Backend.Otp? {
    val p = patient(b.str("velremex_id")) ?: patient(b.str("phone_number")) ?: return null
    return outbox.lastOrNull { it.muttiId == p.str("mutti_id") }?.takeIf { !it.used && it.code == b.str("otp") }
}

private fun Backend.signUp(b: JsonObject): Backend.Res {
    val errors = linkedMapOf<String, String>()
    listOf("first_name", "last_name", "email", "phone_number", "password", "dob", "gender", "country_code").forEach {
        if (b.str(it).isBlank()) errors[it] = "This field is required."
    }
    val phone = b.str("phone_number")
    if ("phone_number" !in errors && (!phone.startsWith("0") || phone.length !in 9..15)) errors["phone_number"] = "Enter a valid phone number starting with 0."
    else if (patients.any { it.str("phone_number") == phone && it.str("country_code") == b.str("country_code") }) errors["phone_number"] = "A member with this phone number already exists."
    if ("email" !in errors && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(b.str("email"))) errors["email"] = "Enter a valid email address."
    if ("password" !in errors && b.str("password").length < 6) errors["password"] = "Must be at least 6 characters."
    val country = countries.map { it.asJsonObject.getAsJsonObject("country") }
        .firstOrNull { it.str("alpha_2_code").equals(b.str("country_alpha2").ifEmpty { b.str("country_alpha_2") }, true) || it.str("calling_code") == b.str("country_code") }
    if (country == null && "country_code" !in errors) errors["country_code"] = "Country not served."
    if (errors.isNotEmpty()) return error(400, "Sign up failed", errors)
    val id = (patients.maxOfOrNull { it.int("patient_id") } ?: 0) + 1
    val p = obj("patient_id" to id, "mutti_id" to "M%07d".format(id), "first_name" to b.str("first_name"), "last_name" to b.str("last_name"),
        "gender" to b.str("gender"), "country_code" to country!!.str("calling_code"), "phone_number" to phone,
        "country_alpha_2" to country.str("alpha_2_code"), "facility_id" to b.str("facility_id"), "email" to b.str("email"),
        "date_of_birth" to b.str("dob"), "patient_type_id" to b.str("patient_type_id"), "password" to b.str("password"))
    patients += p
    return ok(obj("id" to id, "username" to phone, "email" to p.str("email"), "first_name" to p.str("first_name"),
        "last_name" to p.str("last_name"), "mutti_id" to p.str("mutti_id")), 201)
}

private fun Backend.patientData(p: JsonObject): JsonObject {
    val type = patientTypes.map { it.asJsonObject }.firstOrNull { it.str("id") == p.str("patient_type_id") } ?: patientTypes[0].asJsonObject
    val dob = p.str("date_of_birth").ifEmpty { "1980-01-01" }
    val year = dob.take(4).toIntOrNull() ?: 1980
    val id = p.int("patient_id")
    return obj("id" to id, "velremex_id" to p.str("mutti_id"), "facility_id" to p.str("facility_id"), "facility_patient_id" to "",
        "corporate_client_id" to "", "corporate_membership_id" to "", "is_non_mutti_qrx_patient" to false,
        "is_patient_primary_payer" to true, "status" to "ACTIVE", "patient_type" to type,
        "person" to obj("address" to p.str("address"), "age" to Calendar.getInstance().get(Calendar.YEAR) - year, "city" to p.str("city"),
            "country_alpha_2" to p.str("country_alpha_2"), "country_code" to p.str("country_code"), "creator_id" to "self",
            "date_of_birth" to dob, "email" to p.get("email"), "first_name" to p.str("first_name"), "gender" to p.str("gender"),
            "generated_dob" to false, "id" to id, "is_patient" to true, "is_payer" to true, "last_name" to p.str("last_name"),
            "patient" to obj("corporate_client_id" to "", "corporate_membership_id" to "", "facility_id" to p.str("facility_id"),
                "facility_patient_id" to null, "id" to id, "is_non_mutti_qrx_patient" to false, "is_patient_primary_payer" to true,
                "velremex_id" to p.str("mutti_id"), "patient_type" to type.str("name"), "patient_type_id" to type.str("id")),
            "payer" to obj("id" to id, "payer_type" to "SELF"), "phone_number" to p.str("phone_number"),
            "po_box" to null, "secondary_phone_number" to "", "status" to "ACTIVE", "year_of_birth" to year))
}
