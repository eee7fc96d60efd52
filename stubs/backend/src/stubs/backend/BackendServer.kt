// Backend replacement (stand-in) for the app's REST API, written from the app's calls; serves from in-memory state.
// The HTTP server (JDK HttpServer on 127.0.0.1), a small router, and main().
package stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** An error answer: status code plus the JSON body the app reads (ErrorResponse / OpportunityError shaped). */
class HttpError(val status: Int, val body: JsonObject) : RuntimeException(body.toString())

fun fail(status: Int, message: String, error: String? = null): Nothing =
    throw HttpError(status, jsonObj("status" to status, "error" to (error ?: defaultError(status)), "message" to message,
        "error_description" to message, "errors" to jsonArr(emptyList())))

private fun defaultError(status: Int) = when (status) {
    400 -> "Bad Request"; 401 -> "Unauthorized"; 403 -> "Forbidden"; 404 -> "Not Found"; 405 -> "Method Not Allowed"; 409 -> "Conflict"; else -> "Error"
}

class Req(
    val method: String, val path: String, val query: Map<String, String>, val headers: Headers, val body: String,
    val params: Map<String, String>, val user: UserRecord?
) {
    /** Query value, null when absent or empty. */
    fun q(name: String): String? = query[name]?.takeIf { it.isNotEmpty() }
    fun qInt(name: String): Int? = q(name)?.trim()?.toIntOrNull()
    fun p(name: String): String = params.getValue(name)
    /** Body as a JSON object; an empty or non-object body gives {}. */
    fun json(): JsonObject = parseJson(body).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    fun form(): Map<String, String> = decodeQuery(body)
    val me: UserRecord get() = user ?: fail(401, "Full authentication is required", "unauthorized")
}

class Route(val method: String, val pattern: List<String>, val auth: Boolean, val handler: (Req) -> Any?)

/** Routes are tried in registration order; "{name}" matches one path segment. */
class Router {
    val routes = ArrayList<Route>()
    private fun add(m: String, path: String, auth: Boolean, h: (Req) -> Any?) {
        routes += Route(m, path.trim('/').split('/'), auth, h)
    }
    fun get(path: String, auth: Boolean = true, h: (Req) -> Any?) = add("GET", path, auth, h)
    fun post(path: String, auth: Boolean = true, h: (Req) -> Any?) = add("POST", path, auth, h)
    fun put(path: String, auth: Boolean = true, h: (Req) -> Any?) = add("PUT", path, auth, h)
    fun patch(path: String, auth: Boolean = true, h: (Req) -> Any?) = add("PATCH", path, auth, h)
    fun delete(path: String, auth: Boolean = true, h: (Req) -> Any?) = add("DELETE", path, auth, h)

    fun match(route: Route, segs: List<String>): Map<String, String>? {
        if (route.pattern.size != segs.size) return null
        val params = HashMap<String, String>()
        for ((p, s) in route.pattern.zip(segs)) {
            if (p.startsWith("{")) params[p.trim('{', '}')] = s else if (p != s) return null
        }
        return params
    }
}

fun decodeQuery(raw: String?): Map<String, String> {
    if (raw.isNullOrEmpty()) return emptyMap()
    return raw.split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        val k = if (i < 0) it else it.substring(0, i)
        val v = if (i < 0) "" else it.substring(i + 1)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }
}

/** Percent-decodes a path segment; '+' stays '+'. */
fun decodeSegment(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")

class BackendServer(seedJson: String) {
    val state = BackendState()
    private val router = Router()
    private var server: HttpServer? = null

    val port: Int get() = server?.address?.port ?: error("server not started")
    val baseUrl: String get() = "http://127.0.0.1:$port"

    init {
        SeedLoader.load(state, seedJson)
        router.userRoutes(state)
        router.agentRoutes(state)
        router.referralRoutes(state)
        router.otherRoutes(state)
    }

    fun start(port: Int = 0): BackendServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        s.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        s.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        (server?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val (status, body) = try {
            dispatch(ex)
        } catch (e: HttpError) {
            e.status to e.body
        } catch (e: Exception) {
            500 to jsonObj("status" to 500, "error" to "Internal Server Error", "message" to (e.message ?: e.toString()))
        }
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(ex: HttpExchange): Pair<Int, JsonElement> {
        val override = ex.requestHeaders.getFirst("X-HTTP-Method-Override")?.trim()?.uppercase()
        val method = if (ex.requestMethod == "POST" && !override.isNullOrEmpty()) override else ex.requestMethod.uppercase()
        val uri = ex.requestURI
        val body = ex.requestBody.use { String(it.readBytes(), Charsets.UTF_8) }
        val segs = uri.rawPath.trim('/').split('/').map { decodeSegment(it) }
        synchronized(state) {
            state.requests += "$method ${uri.rawPath}" + (uri.rawQuery?.let { "?$it" } ?: "")
            var pathMatched = false
            for (route in router.routes) {
                val params = router.match(route, segs) ?: continue
                pathMatched = true
                if (route.method != method) continue
                val user = if (route.auth) bearerUser(ex.requestHeaders) else null
                val req = Req(method, uri.rawPath, decodeQuery(uri.rawQuery), ex.requestHeaders, body, params, user)
                return 200 to toJson(route.handler(req) ?: jsonObj("status" to "OK"))
            }
            if (pathMatched) fail(405, "Method $method not allowed on ${uri.rawPath}")
            fail(404, "No route for $method ${uri.rawPath}")
        }
    }

    private fun bearerUser(h: Headers): UserRecord {
        val auth = h.getFirst("Authorization")?.trim() ?: fail(401, "Full authentication is required", "unauthorized")
        if (!auth.startsWith("Bearer ", ignoreCase = true)) fail(401, "Bearer token required", "unauthorized")
        return tokenUser(state, auth.substring(7).trim())
    }
}

/** The user of a valid, unexpired token, else 401 invalid_token. */
fun tokenUser(state: BackendState, token: String?): UserRecord {
    val t = state.tokens[token ?: ""] ?: fail(401, "Invalid access token", "invalid_token")
    if (t.expiresAt.isBefore(state.now())) fail(401, "Access token expired", "invalid_token")
    return state.users[t.userId] ?: fail(401, "Invalid access token", "invalid_token")
}

/** Seed text: explicit path, else -Dbackend.seed, else seed.json / stubs/backend/seed.json in the working dir, else the bundled resource. */
fun readDefaultSeed(path: String? = null): String {
    if (path != null) return File(path).readText()
    val candidates = listOfNotNull(System.getProperty("backend.seed"), "seed.json", "stubs/backend/seed.json")
    candidates.map(::File).firstOrNull { it.isFile }?.let { return it.readText() }
    return BackendServer::class.java.getResource("/seed.json")?.readText() ?: error("seed.json not found (tried $candidates)")
}

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toIntOrNull() ?: 8080
    val server = BackendServer(readDefaultSeed(args.getOrNull(1))).start(port)
    println("Backend stand-in listening on ${server.baseUrl}")
    Thread.currentThread().join()
}
