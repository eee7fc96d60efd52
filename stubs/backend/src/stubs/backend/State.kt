// Backend replacement (stand-in) for the app's REST API, written from the app's calls; serves from in-memory state.
// The in-memory state (readable by tests) and the seed loader.
package stubs.backend

import com.google.gson.JsonObject
import java.time.Duration
import java.time.Instant

class UserRecord(
    val id: String, var agentId: String, var email: String, var phoneNumber: String,
    var firstName: String?, var lastName: String?, var password: String?,
    var passwordExpired: Boolean, var active: Boolean, var inviteCode: String?
)

class InviteRecord(val code: String, val userId: String, var tempPassword: String?, var redeemed: Boolean)

class TokenRecord(val token: String, val userId: String, val expiresAt: Instant)

class InviteResponseRecord(val response: String, val at: Instant)

/**
 * One opportunity offered to several agents; the first ACCEPT wins. `referral` is the client data copied into the
 * winner's referral; `summary` holds the offer text shown to invited agents (title, body, price, timeline, areaOfInterest, clientType, lat, lon).
 */
class InvitationBatch(
    val batchId: String, val opportunityId: String, val agentIds: List<String>, val sent: Instant,
    var open: Boolean, var acceptedBy: String?, var acceptedTimestamp: Instant?,
    val responses: MutableMap<String, InviteResponseRecord>, val referral: JsonObject, val summary: JsonObject
)

/** Something the real backend would deliver out of band (SMS): invite codes, temporary passwords. */
class OutboxMessage(val to: String, val kind: String, val text: String, val at: Instant)

/** What arrived at a sink endpoint (feedback, tech support, log), with the caller from the token. */
class SinkEntry(val id: String, val userId: String?, val agentId: String?, val query: Map<String, String>, val body: JsonObject, val at: Instant)

class BackendState {
    /** Clock for every server timestamp; tests may move it. */
    @Volatile var clock: () -> Instant = { Instant.now() }
    var tokenTtlSeconds: Int = 3600

    val users = LinkedHashMap<String, UserRecord>()                 // by user id
    val invites = LinkedHashMap<String, InviteRecord>()             // by invite code
    val tokens = LinkedHashMap<String, TokenRecord>()               // by access token
    val agents = LinkedHashMap<String, JsonObject>()                // by agent id, Agent JSON
    val areas = LinkedHashMap<String, JsonObject>()                 // by area id, GeographicArea JSON (+ lat/lon)
    val referrals = LinkedHashMap<String, JsonObject>()             // by referral id, Referral JSON (+ agentId, created)
    val notes = LinkedHashMap<String, JsonObject>()                 // by note id, ReferralNote JSON (+ referralId)
    val invitationBatches = LinkedHashMap<String, InvitationBatch>() // by batch id
    val notifications = LinkedHashMap<String, JsonObject>()         // by id, DailyNotification JSON
    val announcements = LinkedHashMap<String, JsonObject>()         // by id, Announcement JSON without `status`
    val announcementStatuses = LinkedHashMap<String, JsonObject>()  // by status id, AnnouncementStatus JSON
    val appVersions = ArrayList<JsonObject>()
    val feedback = ArrayList<SinkEntry>()
    val techSupport = ArrayList<SinkEntry>()
    val logs = ArrayList<SinkEntry>()
    val outbox = ArrayList<OutboxMessage>()
    val requests = ArrayList<String>()                              // "METHOD /path?query" as received

    private var idCounter = 1000
    fun newId(prefix: String): String = synchronized(this) { "$prefix-${++idCounter}" }
    fun now(): Instant = clock()

    fun notesOf(referralId: String): List<JsonObject> = notes.values.filter { it.str("referralId") == referralId }
    fun referralsOf(agentId: String): List<JsonObject> = referrals.values.filter { it.str("agentId") == agentId }
    fun userByAgent(agentId: String): UserRecord? = users.values.firstOrNull { it.agentId == agentId }

    /** Finds a user by id or by phone number in any form (digits compared, a 10-digit number gets the leading 1). */
    fun findUser(idOrPhone: String?): UserRecord? {
        if (idOrPhone.isNullOrBlank()) return null
        users[idOrPhone]?.let { return it }
        val digits = phoneDigits(idOrPhone) ?: return null
        return users.values.firstOrNull { phoneDigits(it.phoneNumber) == digits }
    }
}

fun phoneDigits(s: String): String? {
    val d = s.filter { it.isDigit() }
    return when {
        d.length == 10 -> "1$d"
        d.length == 11 -> d
        else -> null
    }
}

/*
 * Seed JSON (stubs/backend/seed.json). Top-level arrays, all optional:
 *   users:        {id, agentId, phoneNumber "+1XXXXXXXXXX", email, firstName, lastName, password|null, passwordExpired, active}
 *   invites:      {code, userId, tempPassword?, redeemed?}          (redeeming sets the user's password to tempPassword)
 *   agents:       Agent JSON as the app reads it (missing required parts are filled in)
 *   areas:        GeographicArea JSON {id, name, type ZIP|CITY, city, state, lat?, lon?}
 *   referrals:    Referral JSON plus "agentId"
 *   notes:        ReferralNote JSON plus "referralId"
 *   invitationBatches: {batchId, opportunityId, agentIds[], sent, open, acceptedBy?,
 *                       responses: {agentId: {response ACCEPT|DECLINE, afterSeconds}}, referral: {name, contact, details, type},
 *                       summary: {title, body, price, timeline, areaOfInterest, clientType, lat, lon}}
 *   notifications: DailyNotification JSON; announcements: Announcement JSON (no status);
 *   announcementStatuses: {id?, announcementId, userId, readFlag, updated?}; appVersions: AppVersion JSON
 * Relative times anywhere in the seed: "<key>DaysAgo" / "<key>HoursAgo" / "<key>MinutesAgo": n (may be fractional,
 * negative = future) becomes "<key>": ISO instant; "<key>DayOffset": n becomes "<key>": "yyyy-MM-dd" n days from today.
 */
object SeedLoader {
    fun load(state: BackendState, seedJson: String) {
        val root = parseJson(seedJson).takeIf { it.isJsonObject }?.asJsonObject ?: error("seed must be a JSON object")
        resolveRelative(root, state.now())
        fun list(key: String) = root.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.objects() ?: emptyList()

        list("users").forEach { u ->
            val id = u.str("id") ?: state.newId("user")
            state.users[id] = UserRecord(id, u.str("agentId") ?: "", u.str("email") ?: "", u.str("phoneNumber") ?: "",
                u.str("firstName"), u.str("lastName"), u.str("password"), u.bool("passwordExpired") ?: false,
                u.bool("active") ?: true, u.str("inviteCode"))
        }
        list("invites").forEach { i ->
            val code = i.str("code") ?: return@forEach
            val userId = i.str("userId") ?: return@forEach
            state.invites[code] = InviteRecord(code, userId, i.str("tempPassword"), i.bool("redeemed") ?: false)
            state.users[userId]?.let { if (it.inviteCode == null) it.inviteCode = code }
        }
        list("agents").forEach { a -> normalizeAgent(a, state); state.agents[a.str("id")!!] = a }
        list("areas").forEach { a ->
            val id = a.str("id") ?: state.newId("geo")
            a.addProperty("id", id); a.setDefault("geoId", id); a.setDefault("name", ""); a.setDefault("type", "ZIP")
            state.areas[id] = a
        }
        list("referrals").forEach { r ->
            if (r.str("id") == null) r.addProperty("id", state.newId("ref"))
            normalizeReferral(r); r.setDefault("updated", iso(state.now())); r.setDefault("created", r.str("updated"))
            state.referrals[r.str("id")!!] = r
        }
        list("notes").forEach { n ->
            val id = n.str("id") ?: state.newId("note")
            n.addProperty("id", id); n.setDefault("text", ""); n.setDefault("type", "GENERAL"); n.setDefault("time", iso(state.now()))
            state.notes[id] = n
        }
        list("invitationBatches").forEach { b ->
            val sent = parseTime(b.str("sent")) ?: state.now()
            val responses = LinkedHashMap<String, InviteResponseRecord>()
            b.objOrNull("responses")?.entrySet()?.forEach { (agentId, v) ->
                val r = v.asJsonObject
                responses[agentId] = InviteResponseRecord(r.str("response") ?: "DECLINE", sent.plusSeconds((r.num("afterSeconds") ?: 60.0).toLong()))
            }
            val acceptedBy = b.str("acceptedBy")
            val id = b.str("batchId") ?: state.newId("batch")
            state.invitationBatches[id] = InvitationBatch(id, b.str("opportunityId") ?: state.newId("opp"),
                b.get("agentIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList(), sent,
                b.bool("open") ?: (acceptedBy == null), acceptedBy, acceptedBy?.let { responses[it]?.at ?: sent },
                responses, b.objOrNull("referral") ?: JsonObject(), b.objOrNull("summary") ?: JsonObject())
        }
        list("notifications").forEach { n ->
            val id = n.str("id") ?: state.newId("notif")
            n.addProperty("id", id); n.setDefault("agentId", ""); n.setDefault("type", "NEW_REFERRAL"); n.setDefault("title", "")
            n.setDefault("text", ""); n.setDefault("deviceType", "ANDROID"); n.setDefault("sent", iso(state.now()))
            state.notifications[id] = n
        }
        list("announcements").forEach { a ->
            val id = a.str("id") ?: state.newId("ann")
            a.addProperty("id", id)
            listOf("brokerId", "createdBy", "startDate", "endDate", "title", "body").forEach { a.setDefault(it, "") }
            a.setDefault("recipientType", "GENERAL"); a.setDefault("created", iso(state.now())); a.remove("status")
            state.announcements[id] = a
        }
        list("announcementStatuses").forEach { s ->
            val id = s.str("id") ?: state.newId("annstat")
            s.addProperty("id", id); s.setDefault("readFlag", false); s.setDefault("updated", iso(state.now()))
            state.announcementStatuses[id] = s
        }
        list("appVersions").forEach { state.appVersions.add(it) }
    }

    private val suffixes = listOf("DaysAgo" to Duration.ofDays(1), "HoursAgo" to Duration.ofHours(1), "MinutesAgo" to Duration.ofMinutes(1))

    fun resolveRelative(el: com.google.gson.JsonElement, now: Instant) {
        if (el.isJsonArray) el.asJsonArray.forEach { resolveRelative(it, now) }
        if (!el.isJsonObject) return
        val o = el.asJsonObject
        for (key in o.keySet().toList()) {
            val v = o.get(key)
            val n = v.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble
            val unit = suffixes.firstOrNull { key.endsWith(it.first) && key.length > it.first.length }
            when {
                n != null && unit != null -> {
                    o.remove(key)
                    o.addProperty(key.removeSuffix(unit.first), iso(now.minusMillis((n * unit.second.toMillis()).toLong())))
                }
                n != null && key.endsWith("DayOffset") && key.length > 9 -> {
                    o.remove(key)
                    o.addProperty(key.removeSuffix("DayOffset"), isoDate(now.plus(Duration.ofDays(n.toLong()))))
                }
                else -> resolveRelative(v, now)
            }
        }
    }
}
