// Stand-in for the app's backend (the api and auth hosts on one port): a small in-memory HTTP
// server on 127.0.0.1 for the tests and the start command. State starts from seed.json on the
// class path; the routes are in AuthRoutes.kt, HomeRoutes.kt and LabRoutes.kt.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Backend private constructor() {
    class Req(val method: String, val path: String, val query: Map<String, String>, val headers: Headers, val body: ByteArray) {
        var params: List<String> = emptyList()
        val text get() = String(body, Charsets.UTF_8)
        fun json(): JsonElement = runCatching { JsonParser.parseString(text) }.getOrNull() ?: JsonObject()
        fun obj(): JsonObject = json().let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
        fun form(): Map<String, String> = parseQuery(text)
    }

    class Res(val status: Int, val body: String, val type: String = "application/json; charset=utf-8")
    class Otp(val phone: String, val muttiId: String, val code: String, val protocol: String) {
        var used = false
        val text get() = "<#> Your Mutti verification code is $code"
    }
    class Upload(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray)
    class Prescription(val id: Int, val fields: Map<String, String>, val files: List<Upload>)
    private class Route(val method: String, val regex: Regex, val open: Boolean, val handler: (Req) -> Res)

    internal val gson = Gson()
    private val seed = JsonParser.parseReader(javaClass.getResourceAsStream("/seed.json")!!.reader()).asJsonObject
    val countries: JsonArray = seed.getAsJsonArray("countries")
    val patientTypes: JsonArray = seed.getAsJsonArray("patient_types")
    val patients: MutableList<JsonObject> = seed.getAsJsonArray("patients").map { it.asJsonObject }.toMutableList()
    val programs: JsonArray = seed.getAsJsonArray("programs")
    val labTypes: JsonArray = seed.getAsJsonArray("lab_test_types")
    val labResults: MutableList<JsonObject> = seed.getAsJsonArray("lab_results").map { it.asJsonObject }.toMutableList()
    val applications = mutableListOf<JsonObject>()
    val photos = mutableListOf<JsonObject>()
    val readings = mutableListOf<JsonObject>()
    val prescriptions = mutableListOf<Prescription>()
    val outbox = mutableListOf<Otp>()
    internal val refreshTokens = HashMap<String, String>()
    private val failures = HashMap<String, Int>()
    private val routes = ArrayList<Route>()
    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
    internal val random = SecureRandom()
    private var lastId = 1000
    internal fun nextId() = ++lastId
    private lateinit var server: HttpServer

    /** Lifetime of the tokens issued from now on (a test makes it short to see a refresh). */
    var tokenTtlSeconds = 3600L
    /** Called with each OTP sent (on the server thread), e.g. to hand the SMS to the app as the SMS retriever broadcast. */
    var onOtp: ((Otp) -> Unit)? = null
    /** Whether routes outside requests-router need a valid token (Authorization or M-USER-JWT). */
    var requireToken = true
    val url get() = "http://127.0.0.1:${server.address.port}/"

    // ---- what the tests read and set ----
    @Synchronized fun patient(idOrPhone: String?): JsonObject? {
        val q = idOrPhone?.trim().orEmpty()
        val d = q.filter(Char::isDigit)
        if (q.isEmpty()) return null
        return patients.firstOrNull { it.str("mutti_id").equals(q, true) } ?: patients.firstOrNull { p ->
            val ph = p.str("phone_number").filter(Char::isDigit)
            d.isNotEmpty() && (d == ph || d == p.str("country_code").filter(Char::isDigit) + ph.trimStart('0'))
        }
    }
    @Synchronized fun password(idOrPhone: String): String? = patient(idOrPhone)?.get("password")?.asString
    @Synchronized fun lastOtp(idOrPhone: String): Otp? = patient(idOrPhone)?.let { p -> outbox.lastOrNull { it.muttiId == p.str("mutti_id") } }
    /** The given status (e.g. 500) for every path containing [pathPart]; 0 drops the connection (host down). */
    @Synchronized fun fail(pathPart: String, status: Int = 500) { failures[pathPart] = status }
    @Synchronized fun heal() = failures.clear()
    /** Review of an application: one photo ([imageType]) or the whole application, approved or rejected. */
    @Synchronized fun review(applicationId: Int, approve: Boolean, comment: String = "", imageType: String? = null) {
        val app = applications.first { it.int("id") == applicationId }
        val state = if (approve) "APPROVED" else "REJECTED"
        photos.filter { it.int("patient_id") == app.int("patient_id") && it.int("program") == app.int("program") && (imageType == null || it.str("image_type") == imageType) }
            .forEach { it.addProperty("image_status", state); it.getAsJsonArray("program_questionnaire_image_status").asList().add(0, obj("status" to state, "comment" to comment)) }
        if (approve && imageType != null) return
        addStatus(app, state, comment, "reviewer", "Mutti reviewer")
    }

    // ---- server ----
    internal fun on(method: String, path: String, open: Boolean = false, handler: (Req) -> Res) {
        val pattern = path.trimEnd('/').split("{}").joinToString("([^/]+)") { Regex.escape(it) }
        routes += Route(method, Regex("$pattern/?"), open || path.contains("requests-router"), handler)
    }

    private fun handle(ex: HttpExchange) {
        val res = synchronized(this) {
            val path = ex.requestURI.path
            val failure = failures.entries.firstOrNull { path.contains(it.key) }?.value
            if (failure == 0) return ex.close()
            val req = Req(ex.requestMethod, path, parseQuery(ex.requestURI.rawQuery.orEmpty()), ex.requestHeaders, ex.requestBody.readBytes())
            val match = routes.firstNotNullOfOrNull { r -> r.regex.matchEntire(path)?.takeIf { r.method == req.method }?.let { r to it } }
            when {
                failure != null -> error(failure, "Service unavailable")
                match == null -> error(404, "Not found")
                !match.first.open && requireToken && caller(req) == null -> error(401, "Authentication credentials were not provided or have expired.")
                else -> runCatching { match.first.handler(req.apply { params = match.second.groupValues.drop(1) }) }
                    .getOrElse { error(500, it.toString()) }
            }
        }
        val bytes = res.body.toByteArray()
        ex.responseHeaders.add("Content-Type", res.type)
        ex.sendResponseHeaders(res.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    fun stop() {
        server.stop(0)
        listOf("mutti.api.url", "mutti.auth.url").forEach { if (System.getProperty(it) == url) System.clearProperty(it) }
        if (System.getProperty("mutti.store.url") == url + "store/") System.clearProperty("mutti.store.url")
    }

    // ---- tokens: id_token and access_token are HS256 JWTs with sub (the Mutti ID) and exp ----
    private fun b64(b: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(b)
    private fun sign(s: String) = b64(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(s.toByteArray()))
    private fun jwt(p: JsonObject, type: String): String {
        val now = System.currentTimeMillis() / 1000
        val claims = obj("sub" to p.str("mutti_id"), "exp" to now + tokenTtlSeconds, "iat" to now, "typ" to type,
            "name" to "${p.str("first_name")} ${p.str("last_name")}".trim(), "phone_number" to p.str("phone_number"))
        val unsigned = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64(claims.toString().toByteArray())
        return unsigned + "." + sign(unsigned)
    }
    /** The patient a valid, unexpired token of this server names, else null. */
    fun caller(req: Req): JsonObject? {
        val token = req.headers.getFirst("M-USER-JWT") ?: req.headers.getFirst("Authorization")?.removePrefix("Bearer")?.trim() ?: return null
        val parts = token.split('.')
        if (parts.size != 3 || sign(parts[0] + "." + parts[1]) != parts[2]) return null
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        return if (claims["exp"].asLong < System.currentTimeMillis() / 1000) null else patient(claims.str("sub"))
    }
    /** Tokens for a patient; a client (client_credentials grant) gets an access token only. */
    internal fun tokens(p: JsonObject, client: Boolean = false): Res {
        val refresh = UUID.randomUUID().toString()
        if (!client) refreshTokens[refresh] = p.str("mutti_id")
        return ok(obj("access_token" to jwt(p, "Bearer"), "expires_in" to tokenTtlSeconds, "refresh_expires_in" to 30 * 24 * 3600,
            "refresh_token" to refresh, "token_type" to "Bearer", "id_token" to jwt(p, "ID"), "not-before-policy" to 0,
            "session_state" to UUID.randomUUID().toString(), "scope" to "openid email profile").apply { if (client) { remove("refresh_token"); remove("id_token") } })
    }

    /** Statuses and photo reviews are kept newest first, as the app reads the first one as the current one. */
    internal fun addStatus(app: JsonObject, state: String, remarks: String, userId: String, userName: String) =
        app.getAsJsonArray("program_application_status").asList().add(0, obj("application_state" to state, "created_at" to apiDate(),
            "id" to nextId(), "program_application" to app.int("id"), "remarks" to remarks, "user_id" to userId, "user_name" to userName))

    // ---- JSON helpers ----
    internal fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (k, v) -> add(k, gson.toJsonTree(v)) } }
    internal fun ok(body: Any, status: Int = 200) = Res(status, if (body is JsonElement) body.toString() else gson.toJson(body))
    internal fun error(status: Int, message: String, errors: Map<String, String>? = null) =
        Res(status, obj("status" to status, "message" to message, "errors" to errors).toString())

    companion object {
        /** The port of the first start: later starts in the same test run bind it again, as what an app built before still calls. */
        private var port = 0

        /** Binds 127.0.0.1 on a free port, loads the seed and points mutti.api.url, mutti.auth.url and mutti.store.url here. */
        @JvmStatic fun start(): Backend = Backend().apply {
            authRoutes(); homeRoutes(); labRoutes()
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            port = server.address.port
            server.createContext("/") { handle(it) }
            server.start()
            System.setProperty("mutti.api.url", url)
            System.setProperty("mutti.auth.url", url)
            System.setProperty("mutti.store.url", url + "store/")
        }

        @JvmStatic fun main(args: Array<String>) = println("Backend stand-in at ${start().url}")
    }
}

internal fun JsonObject.str(k: String): String = get(k)?.takeIf { !it.isJsonNull }?.asString ?: ""
internal fun JsonObject.int(k: String): Int = get(k)?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull() ?: 0
internal fun apiDate(d: Date = Date()): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(d)
internal fun parseQuery(q: String): Map<String, String> = q.split('&').filter { it.isNotEmpty() }.associate {
    val (k, v) = (it.split('=', limit = 2) + "").take(2).map { s -> URLDecoder.decode(s, "UTF-8") }
    k to v
}
