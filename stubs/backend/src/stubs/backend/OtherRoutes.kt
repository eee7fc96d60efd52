// Backend replacement (stand-in) for the app's REST API, written from the app's calls; serves from in-memory state.
// Invitations (batches, accept/decline, stats), response-time metrics, daily notifications, announcements,
// feedback / tech-support / log sinks and app versions.
package stubs.backend

import com.google.gson.JsonObject
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

private fun opportunityError(status: Int, message: String, acceptedTimestamp: Instant? = null): Nothing =
    throw HttpError(status, jsonObj("status" to status, "message" to message, "errors" to jsonArr(emptyList()),
        "acceptedTimestamp" to acceptedTimestamp?.let(::iso)))

/** Guessed AgentInvitations.Content element (the app's class is missing): NotificationData keys plus batch extras. */
private fun invitationJson(b: InvitationBatch, agentId: String): JsonObject {
    val sum = b.summary
    return jsonObj(
        "title" to (sum.str("title") ?: "New referral opportunity"), "body" to (sum.str("body") ?: ""),
        "area_of_interest" to sum.str("areaOfInterest"), "timeline" to sum.str("timeline"), "price" to sum.str("price"),
        "clientType" to (sum.str("clientType") ?: b.referral.str("type") ?: "BUYER"), "referralId" to null,
        "opportunityId" to b.opportunityId, "accept_token" to "${b.batchId}/$agentId",
        "lat" to sum.str("lat"), "lon" to sum.str("lon"), "batchId" to b.batchId, "agentId" to agentId, "sent" to iso(b.sent))
}

/** Invitation outcome counts for one agent over batches sent within [start, end] (dates, UTC). */
private fun invitationStats(s: BackendState, agentId: String, start: LocalDate?, end: LocalDate?): JsonObject {
    val batches = s.invitationBatches.values.filter { b ->
        val d = b.sent.atOffset(ZoneOffset.UTC).toLocalDate()
        agentId in b.agentIds && (start == null || !d.isBefore(start)) && (end == null || !d.isAfter(end))
    }
    val assigned = batches.count { it.acceptedBy == agentId }
    val missed = batches.count { it.acceptedBy != agentId && it.responses[agentId]?.response == "ACCEPT" }
    val declined = batches.count { it.responses[agentId]?.response == "DECLINE" }
    return jsonObj("agentId" to agentId, "startDate" to (start?.toString() ?: ""), "endDate" to (end?.toString() ?: ""),
        "sentCount" to batches.size, "acceptedAssignedCount" to assigned, "acceptedMissedCount" to missed,
        "declinedCount" to declined, "noResponseCount" to (batches.size - assigned - missed - declined))
}

/** Offer/response counts and mean response seconds over the last 7/30/60/90 days and yesterday, for the given agents. */
private fun responseTimes(s: BackendState, agentIds: Collection<String>, perAgent: Int): JsonObject {
    val now = s.now()
    val yesterday = now.atOffset(ZoneOffset.UTC).toLocalDate().minusDays(1)
    val out = jsonObj("date" to isoDate(now))
    fun fill(prefix: String, inWindow: (Instant) -> Boolean) {
        val offers = s.invitationBatches.values.flatMap { b -> b.agentIds.filter { it in agentIds && inWindow(b.sent) }.map { b to it } }
        val secs = offers.mapNotNull { (b, a) -> b.responses[a]?.let { Duration.between(b.sent, it.at).seconds.toDouble() } }
        out.addProperty("${prefix}OfferCount", offers.size.toFloat() / perAgent)
        out.addProperty("${prefix}ResponseCount", secs.size.toFloat() / perAgent)
        out.addProperty("${prefix}ResponseTime", if (secs.isEmpty()) 0f else secs.average().toFloat())
    }
    for (days in listOf(7L, 30L, 60L, 90L)) fill("last$days") { !it.isBefore(now.minus(Duration.ofDays(days))) && !it.isAfter(now) }
    fill("yesterday") { it.atOffset(ZoneOffset.UTC).toLocalDate() == yesterday }
    return out
}

private fun sink(s: BackendState, req: Req, into: MutableList<SinkEntry>): String {
    val id = s.newId("msg")
    into += SinkEntry(id, req.me.id, req.me.agentId, req.query, req.json(), s.now())
    return id
}

fun Router.otherRoutes(s: BackendState) {
    get("/interviews-api/agentInvitations") { req ->
        val agentId = req.q("agentId") ?: req.me.agentId
        if (agentId != req.me.agentId) fail(403, "Access denied for agent $agentId")
        val openOnly = req.q("open")?.lowercase() != "false"
        val found = s.invitationBatches.values.filter { b ->
            agentId in b.agentIds && (!openOnly || (b.open && agentId !in b.responses))
        }.sortedByDescending { it.sent }
        page(found.map { invitationJson(it, agentId) }, 0, maxOf(found.size, 1)).apply { addProperty("size", found.size) }
    }

    get("/interviews-api/agent-connection/invitationBatch/{batchId}/{agentId}/{response}", auth = false) { req ->
        val b = s.invitationBatches[req.p("batchId")] ?: opportunityError(404, "This referral could not be found")
        val agentId = req.p("agentId")
        if (agentId !in b.agentIds) opportunityError(403, "This referral was not offered to you")
        val now = s.now()
        when (req.p("response")) {
            "ACCEPT" -> {
                if (!b.open || b.acceptedBy != null) {
                    if (agentId !in b.responses) b.responses[agentId] = InviteResponseRecord("ACCEPT", now)
                    opportunityError(409, "This referral is no longer available", b.acceptedTimestamp ?: now)
                }
                b.responses[agentId] = InviteResponseRecord("ACCEPT", now)
                b.open = false
                b.acceptedBy = agentId
                b.acceptedTimestamp = now
                val r = b.referral.deepCopy()
                val id = s.newId("ref")
                r.addProperty("id", id); r.addProperty("agentId", agentId); r.addProperty("opportunityId", b.opportunityId)
                r.addProperty("stage", "AWAITING_FOLLOWUP"); r.setDefault("type", "BUYER")
                r.addProperty("created", iso(now)); r.addProperty("updated", iso(now))
                normalizeReferral(r)
                s.referrals[id] = r
                val nid = s.newId("notif")
                val client = listOfNotNull(r.objOrNull("name")?.str("first"), r.objOrNull("name")?.str("last")).joinToString(" ")
                s.notifications[nid] = jsonObj("id" to nid, "agentId" to agentId, "type" to "NEW_ACCEPTED_REFERRAL",
                    "title" to "New referral", "text" to "You accepted a referral for ${client.ifEmpty { "a new client" }}.",
                    "deviceType" to "ANDROID", "sent" to iso(now), "referralId" to id)
                jsonObj("status" to "OK", "message" to "Referral accepted", "entityId" to id)
            }
            "DECLINE" -> {
                if (agentId !in b.responses) b.responses[agentId] = InviteResponseRecord("DECLINE", now)
                jsonObj("status" to "OK", "message" to "Referral declined", "entityId" to b.batchId)
            }
            else -> opportunityError(400, "Response must be ACCEPT or DECLINE")
        }
    }

    get("/interviews-api/agentInvitations/stats/{agentIds}") { req ->
        val ids = req.p("agentIds").trim('[', ']', ' ').split(',').map { it.trim() }.filter { it.isNotEmpty() }
        fun date(name: String) = req.q(name)?.let { try { LocalDate.parse(it.take(10)) } catch (e: Exception) { fail(400, "Bad $name") } }
        val start = date("startDate")
        val end = date("endDate")
        jsonArr(ids.map { invitationStats(s, it, start, end).apply {
            req.q("startDate")?.let { v -> addProperty("startDate", v) }; req.q("endDate")?.let { v -> addProperty("endDate", v) }
        } })
    }

    get("/agents-api/performanceMetrics/responseTime/{agentId}") { req ->
        val agentId = req.p("agentId")
        if (agentId !in s.agents) fail(404, "Agent $agentId not found")
        val all = s.invitationBatches.values.flatMap { it.agentIds }.toSet()
        responseTimes(s, listOf(agentId), 1).apply {
            addProperty("agentId", agentId)
            add("psTypicalResponseTime", responseTimes(s, all, maxOf(all.size, 1)))
        }
    }

    get("/agents-api/notifications/mobile") { req ->
        val agentId = req.q("agentId") ?: req.me.agentId
        if (agentId != req.me.agentId) fail(403, "Access denied for agent $agentId")
        val found = s.notifications.values.filter { it.str("agentId") == agentId }
            .sortedByDescending { parseTime(it.str("sent"))?.toEpochMilli() ?: 0L }
        page(found, req.qInt("pageIndex") ?: 0, req.qInt("pageSize") ?: 50)
    }

    get("/users-api/announcements") { req ->
        val userId = req.q("userId") ?: req.me.id
        val types = req.q("recipientType")?.split(',')?.map { it.trim() }?.toSet()
        val brokerId = s.agents[s.users[userId]?.agentId ?: ""]?.objOrNull("broker")?.str("id")
        val now = s.now()
        val found = s.announcements.values.filter { a ->
            (types == null || a.str("recipientType") in types) &&
                (a.str("brokerId").isNullOrEmpty() || a.str("brokerId") == brokerId) &&
                (parseTime(a.str("startDate"))?.isAfter(now) != true) && (parseTime(a.str("endDate"))?.isBefore(now) != true)
        }.sortedByDescending { parseTime(it.str("created"))?.toEpochMilli() ?: 0L }.map { a ->
            a.deepCopy().apply {
                add("status", jsonArr(s.announcementStatuses.values
                    .filter { it.str("announcementId") == a.str("id") && it.str("userId") == userId }
                    .sortedByDescending { parseTime(it.str("updated"))?.toEpochMilli() ?: 0L }))
            }
        }
        page(found, req.qInt("pageIndex") ?: 0, req.qInt("pageSize") ?: 100)
    }

    post("/users-api/announcements/status") { req ->
        val body = req.json()
        val announcementId = body.str("announcementId") ?: fail(400, "announcementId is required")
        if (announcementId !in s.announcements) fail(404, "Announcement $announcementId not found")
        val userId = body.str("userId")?.takeIf { it.isNotEmpty() } ?: req.me.id
        val existing = s.announcementStatuses.values.firstOrNull { it.str("announcementId") == announcementId && it.str("userId") == userId }
        val status = existing ?: jsonObj("id" to s.newId("annstat"), "announcementId" to announcementId, "userId" to userId)
        status.addProperty("readFlag", body.bool("readFlag") ?: true)
        status.addProperty("updated", iso(s.now()))
        s.announcementStatuses[status.str("id")!!] = status
        jsonObj("entityId" to status.str("id"), "status" to "CREATED")
    }

    post("/agents-api/feedback") { req -> writeOk(sink(s, req, s.feedback), "CREATED") }
    post("/agents-api/email") { req -> writeOk(sink(s, req, s.techSupport)) }
    post("/logging-api/log") { req -> writeOk(sink(s, req, s.logs), "CREATED") }

    get("/agents-api/appVersion", auth = false) { req ->
        jsonArr(s.appVersions.filter { v ->
            (req.q("deviceType") == null || v.str("deviceType") == req.q("deviceType")) &&
                (req.q("environment") == null || v.str("env") == req.q("environment"))
        })
    }

    get("/agents-api/appVersion/{id}", auth = false) { req ->
        s.appVersions.firstOrNull { it.str("id") == req.p("id") } ?: fail(404, "App version ${req.p("id")} not found")
    }
}
