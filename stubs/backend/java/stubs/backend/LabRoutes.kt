// Stand-in for the app's backend, in memory (tests and the start command): lab test types, paged
// lab results, reading submits (single and list), prescription uploads (multipart) and the store
// page that shows who the app signed in through localStorage 'mutti_ecommerce_mobile'.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

private const val PAGE_SIZE = 20

internal fun Backend.labRoutes() {
    on("GET", "/lab-test-ms/test-types/") { r ->
        val names = r.query["name"]?.split(',')?.map { it.trim() }
        val list = labTypes.map { it.asJsonObject }.filter { names == null || it.getAsJsonObject("test_type").str("name") in names }
        ok(obj("count" to list.size, "next" to null, "previous" to null, "results" to list))
    }
    on("GET", "/labs/results/") { r ->
        val names = r.query["test_type"].orEmpty().split(',').map { it.trim() }
        val page = r.query["page"]?.toIntOrNull() ?: 1
        val all = labResults.filter { res ->
            val req = res.getAsJsonObject("lab_request")
            req.str("mutti_id") == r.query["mutti_id"] && req.getAsJsonObject("lab_test").getAsJsonObject("test_type").str("name") in names
        }.sortedByDescending { it.getAsJsonObject("lab_request").str("test_date") }
        fun link(n: Int) = if (n < 1 || (n - 1) * PAGE_SIZE >= all.size) null else
            url + r.path.drop(1) + "?" + (r.query + ("page" to "$n")).entries.joinToString("&") { "${it.key}=${java.net.URLEncoder.encode(it.value, "UTF-8")}" }
        ok(obj("count" to all.size, "next" to link(page + 1), "previous" to link(page - 1), "results" to all.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)))
    }
    on("POST", "/lab/lab-requests/") { r ->
        val b = r.obj()
        val p = patient(b.str("mutti_id"))
        val value = b.str("reading_value").toDoubleOrNull()
        val type = labType(b.int("lab_test_id"))
        if (p == null || type == null || value == null) return@on error(400, "Invalid request data", invalid(p == null, type == null, value == null))
        val unit = symbols(type).firstOrNull { it.second.str("name") == b.str("reading_unit") }
        readings += b
        val result = record(b, type, value, unit)
        ok(obj("id" to result.int("id"), "first_name" to p.str("first_name"), "last_name" to p.str("last_name"), "mutti_id" to p.str("mutti_id"),
            "phone_number" to p.str("phone_number"), "country_code" to p.str("country_code"), "sender_type" to "PATIENT"), 201)
    }
    on("POST", "/labs/results/") { r ->
        val list = r.json().takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: return@on error(400, "A list of readings is expected")
        val checked = list.map { b ->
            val type = labType(b.int("lab_test_id"))
            val syms = type?.let(::symbols).orEmpty()
            val values = b.getAsJsonArray("reading")?.map { it.asJsonObject }.orEmpty()
                .map { rd -> rd["reading_value"]?.asDouble to syms.firstOrNull { it.second.int("id") == rd.int("reading_unit") } }
                .ifEmpty { listOf(b.str("reading_value").toDoubleOrNull() to syms.firstOrNull { it.second.str("name") == b.str("reading_unit") }) }
            val p = patient(b.str("mutti_id"))
            if (p == null || type == null || values.any { it.first == null || it.second == null })
                return@on error(400, "Invalid request data", invalid(p == null, type == null, values.any { it.first == null || it.second == null }))
            Triple(b, type, values)
        }
        val out = checked.flatMap { (b, type, values) ->
            readings += b
            val requestId = nextId()
            values.map { (v, unit) ->
                val res = record(b, type, v!!, unit, requestId)
                obj("id" to res.int("id"), "lab_request" to requestId, "lab_result_type" to b.int("result_type_id"), "qualitative_result" to null,
                    "quantitative_result" to res.str("quantitative_result"), "result_unit" to unit!!.second.int("id"),
                    "user_id" to (b.str("user_id").toIntOrNull() ?: patient(b.str("mutti_id"))!!.int("patient_id")), "comment" to b.str("comment"),
                    "created_at" to res.str("updated_at"), "updated_at" to res.str("updated_at"), "country_code" to b.str("country_code"))
            }
        }
        ok(out, 201)
    }
    on("POST", "/requests-router/routes/prescriptions/") { r ->
        val parts = multipart(r)
        val files = parts.filter { it.fileName != null }
        val fields = parts.filter { it.fileName == null }.associate { it.name to String(it.bytes, Charsets.UTF_8) }
        val missing = listOf("first_name", "last_name", "phone_number", "country_code", "mutti_id").filter { fields[it].isNullOrBlank() }
        if (files.none { it.name == "images" } || missing.isNotEmpty())
            return@on error(400, "Invalid request data", missing.associateWith { "This field is required." } + (if (files.isEmpty()) mapOf("images" to "At least one image is required.") else emptyMap()))
        val rx = Backend.Prescription(prescriptions.size + 1, fields, files).also { prescriptions += it }
        ok(obj("id" to rx.id, "status" to "RECEIVED", "message" to "Prescription received", "images" to files.size), 201)
    }
    on("GET", "/store/", open = true) { Backend.Res(200, STORE_PAGE, "text/html; charset=utf-8") }
}

private fun Backend.labType(id: Int) = labTypes.map { it.asJsonObject }.firstOrNull { it.int("id") == id }
/** (unit, symbol) pairs of a lab test type. */
private fun symbols(type: JsonObject) = type.getAsJsonArray("result_units").flatMap { u -> u.asJsonObject.getAsJsonArray("symbols").map { u.asJsonObject to it.asJsonObject } }
private fun invalid(patient: Boolean, type: Boolean, value: Boolean) = listOfNotNull(
    if (patient) "mutti_id" to "Unknown member" else null, if (type) "lab_test_id" to "Unknown lab test" else null,
    if (value) "reading_value" to "A number with a known unit is required" else null).toMap()

/** Stores one result of [b] so that /labs/results/ lists it. */
private fun Backend.record(b: JsonObject, type: JsonObject, value: Double, unit: Pair<JsonObject, JsonObject>?, requestId: Int = nextId()): JsonObject {
    val now = apiDate()
    val res = obj("id" to nextId(), "lab_request" to obj("id" to requestId, "mutti_id" to b.str("mutti_id"),
        "test_date" to b.str("test_date").ifEmpty { now }, "lab_test" to obj("id" to type.int("id"), "test_type" to type["test_type"]), "lab_results" to JsonArray()),
        "qualitative_result" to null, "quantitative_result" to if (value % 1 == 0.0) "${value.toLong()}" else "$value",
        "result_unit" to unit?.let { (u, s) -> obj("id" to s.int("id"), "name" to u.str("name"), "symbol" to s.str("name"), "description" to u.str("name")) },
        "comment" to b.str("comment"), "updated_at" to now)
    labResults += res
    return res
}

private fun multipart(r: Backend.Req): List<Backend.Upload> {
    val boundary = r.headers.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
    if (boundary.isEmpty()) return emptyList()
    return String(r.body, Charsets.ISO_8859_1).split("--$boundary").drop(1).dropLast(1).map { part ->
        val (head, body) = part.removePrefix("\r\n").split("\r\n\r\n", limit = 2).let { it[0] to it.getOrElse(1) { "" }.removeSuffix("\r\n") }
        val header = { name: String -> head.lines().firstOrNull { it.startsWith(name, true) }?.substringAfter(":")?.trim() }
        val disposition = header("Content-Disposition").orEmpty()
        Backend.Upload(Regex("""(?:^|;)\s*name="([^"]*)"""").find(disposition)?.groupValues?.get(1).orEmpty(),
            Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1), header("Content-Type"), body.toByteArray(Charsets.ISO_8859_1))
    }
}

private const val STORE_PAGE = """<!doctype html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
<title>Mutti store</title></head><body><h1>Mutti store</h1><p id="who">Not signed in</p><p><a href="?list=all">All products</a></p><script>
var d = null, name = "";
try { d = JSON.parse(localStorage.getItem("mutti_ecommerce_mobile")); } catch (e) {}
try { name = JSON.parse(atob(d.id_token.split(".")[1].replace(/-/g, "+").replace(/_/g, "/"))).name; } catch (e) {}
if (d && d.phone_number) document.getElementById("who").textContent = "Signed in as " + (name ? name + ", " : "") + d.phone_number + (d.country ? " (" + d.country + ")" : "");
</script></body></html>"""
