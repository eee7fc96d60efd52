// Backend replacement (stand-in) for the app's REST API, written from the app's calls; serves from in-memory state.
// JSON, time and paging helpers shared by the route files.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/** Nulls are left out of responses, as the app's Gson does. */
val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

fun parseJson(text: String?): JsonElement =
    if (text.isNullOrBlank()) JsonNull.INSTANCE else try { JsonParser.parseString(text) } catch (e: Exception) { JsonNull.INSTANCE }

fun jsonObj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply { pairs.forEach { (k, v) -> add(k, toJson(v)) } }

fun jsonArr(items: Iterable<Any?>): JsonArray = JsonArray().apply { items.forEach { add(toJson(it)) } }

fun toJson(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Iterable<*> -> jsonArr(v)
    else -> gson.toJsonTree(v)
}

/** Member as string, or null when absent, JSON null or not a primitive. */
fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

fun JsonObject.bool(key: String): Boolean? = get(key)?.takeIf { it.isJsonPrimitive }?.let {
    val p = it.asJsonPrimitive
    if (p.isBoolean) p.asBoolean else p.asString.trim().equals("true", ignoreCase = true)
}

fun JsonObject.num(key: String): Double? = get(key)?.takeIf { it.isJsonPrimitive }?.let { it.asString.toDoubleOrNull() }

/** Child object, created (or replacing a null / non-object) when missing. */
fun JsonObject.obj(key: String): JsonObject {
    val cur = get(key)
    if (cur != null && cur.isJsonObject) return cur.asJsonObject
    return JsonObject().also { add(key, it) }
}

/** Child array, created (or replacing a null / non-array) when missing. */
fun JsonObject.arr(key: String): JsonArray {
    val cur = get(key)
    if (cur != null && cur.isJsonArray) return cur.asJsonArray
    return JsonArray().also { add(key, it) }
}

fun JsonObject.objOrNull(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

fun JsonObject.setDefault(key: String, value: Any?) { if (get(key) == null || get(key).isJsonNull) add(key, toJson(value)) }

/** Deep merge: objects merge recursively; arrays, scalars and explicit nulls replace. */
fun deepMerge(target: JsonObject, patch: JsonObject) {
    for ((k, v) in patch.entrySet()) {
        val cur = target.get(k)
        if (v.isJsonObject && cur != null && cur.isJsonObject) deepMerge(cur.asJsonObject, v.asJsonObject)
        else target.add(k, v.deepCopy())
    }
}

fun JsonArray.objects(): List<JsonObject> = filter { it.isJsonObject }.map { it.asJsonObject }

// ---- time -------------------------------------------------------------------------------------

/** Server timestamps, e.g. 2021-04-05T14:38:07Z (Joda parses it). */
fun iso(t: Instant): String = DateTimeFormatter.ISO_INSTANT.format(t.truncatedTo(ChronoUnit.SECONDS))

fun isoDate(t: Instant): String = t.atOffset(ZoneOffset.UTC).toLocalDate().toString()

/** Parses ISO instants, offset date-times (Joda style) and plain dates (start of day UTC); null if unparseable. */
fun parseTime(s: String?): Instant? {
    if (s.isNullOrBlank()) return null
    return try { Instant.parse(s) } catch (e: Exception) {
        try { OffsetDateTime.parse(s).toInstant() } catch (e: Exception) {
            try { LocalDate.parse(s.take(10)).atStartOfDay(ZoneOffset.UTC).toInstant() } catch (e: Exception) { null }
        }
    }
}

// ---- paging -----------------------------------------------------------------------------------

/** Spring-style page wrapper as PageReferral / DailyNotificationList / AnnouncementsList read it. */
fun page(all: List<JsonElement>, pageIndex: Int, pageSize: Int): JsonObject {
    val size = pageSize.coerceAtLeast(0)
    val from = if (size == 0) all.size else (pageIndex.toLong() * size).coerceAtMost(all.size.toLong()).toInt()
    val content = if (pageIndex < 0) emptyList() else all.subList(from, (from + size).coerceAtMost(all.size))
    val totalPages = if (size == 0) 0 else (all.size + size - 1) / size
    return jsonObj(
        "content" to jsonArr(content), "totalElements" to all.size, "totalPages" to totalPages,
        "numberOfElements" to content.size, "number" to pageIndex, "size" to size,
        "first" to (pageIndex == 0), "last" to (pageIndex >= totalPages - 1), "sort" to JsonObject()
    )
}
