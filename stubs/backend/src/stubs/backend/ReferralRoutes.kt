// Backend replacement (stand-in) for the app's REST API, written from the app's calls; serves from in-memory state.
// agents-api referrals: create, list (filters, paging), search, get, update, areas of interest, notes.
package stubs.backend

import com.google.gson.JsonObject

val REFERRAL_STAGES = setOf("AWAITING_FOLLOWUP", "CLOSED", "OFFER_MADE", "SHOWN_HOMES", "SPOKEN_WITH", "UNDER_CONTRACT",
    "REMOVED", "LONG_TERM_HOLD", "MET_WITH_SELLER", "LISTED_HOME", "LEASED")
val REFERRAL_TYPES = setOf("BUYER", "SELLER", "RENTAL")
val REMOVAL_REASONS = setOf("WORKING_WITH_ANOTHER_AGENT", "BECAME_UNRESPONSIVE", "NO_LONGER_BUYING", "NO_HOME_IN_BUDGET", "FUNDING",
    "OTHER", "DOES_NOT_WORK_AREA", "DOES_NOT_SPEAK_SPANISH", "LANGUAGE_BARRIER", "DUPLICATE_REFERRAL", "TRANSACTION_WITH_IBUYER",
    "NO_LONGER_WITH_BROKERAGE")
private val EDITABLE = listOf("contact", "details", "name", "stage", "stageExpiration", "type", "removal", "agentCommissionDollar", "bestTimeToMeetDate")

/** Drops fields the app does not @Expose, fills required parts and rejects enum names the app does not know. */
fun normalizeReferral(r: JsonObject) {
    listOf("daysOld", "daysPastDateOfSale", "agentCommissionDollarDisplay").forEach { r.remove(it) }
    r.setDefault("opportunityId", "")
    r.setDefault("stage", "AWAITING_FOLLOWUP")
    val details = r.obj("details")
    details.objOrNull("referralSale")?.let { sale -> sale.remove("priceDisplay"); sale.obj("address").arr("lines") }
    details.objOrNull("property")?.objOrNull("address")?.arr("lines")
    if (r.str("stage") !in REFERRAL_STAGES) fail(400, "Unknown referral stage ${r.str("stage")}")
    r.str("type")?.let { if (it !in REFERRAL_TYPES) fail(400, "Unknown referral type $it") }
    r.objOrNull("removal")?.str("reason")?.let { if (it !in REMOVAL_REASONS) fail(400, "Unknown removal reason $it") }
}

private fun newestFirst(list: List<JsonObject>, key: String) = list.sortedByDescending { parseTime(it.str(key))?.toEpochMilli() ?: 0L }

fun ownReferral(s: BackendState, req: Req): JsonObject {
    val agent = ownAgent(s, req)
    val r = s.referrals[req.p("referralId")]
    if (r == null || r.str("agentId") != agent.str("id")) fail(404, "Referral ${req.p("referralId")} not found")
    return r
}

/** Whole list when neither pageIndex nor pageSize is given, else that page (out of range: empty content). */
fun pageOrAll(req: Req, all: List<JsonObject>, defaultSize: Int): JsonObject =
    if (req.q("pageIndex") == null && req.q("pageSize") == null) page(all, 0, all.size.coerceAtLeast(1)).apply { addProperty("size", all.size) }
    else page(all, req.qInt("pageIndex") ?: 0, req.qInt("pageSize") ?: defaultSize)

fun Router.referralRoutes(s: BackendState) {
    val base = "/agents-api/agents/{agentId}/referrals"

    post(base) { req ->
        val agent = ownAgent(s, req)
        val r = req.json()
        val id = s.newId("ref")
        r.addProperty("id", id)
        r.addProperty("agentId", agent.str("id"))
        if (r.str("opportunityId").isNullOrBlank()) r.addProperty("opportunityId", s.newId("opp"))
        normalizeReferral(r)
        r.addProperty("updated", iso(s.now()))
        r.addProperty("created", iso(s.now()))
        s.referrals[id] = r
        writeOk(id, "CREATED")
    }

    get(base) { req ->
        val agent = ownAgent(s, req)
        val type = req.q("referralType") ?: req.q("type")
        val before = parseTime(req.q("updatedBefore"))
        val after = parseTime(req.q("updatedAfter"))
        val found = s.referralsOf(agent.str("id")!!).filter { r ->
            val updated = parseTime(r.str("updated"))
            (req.q("opportunityId") == null || r.str("opportunityId") == req.q("opportunityId")) &&
                (req.q("stage") == null || r.str("stage") == req.q("stage")) &&
                (type == null || (r.str("type") ?: "BUYER") == type) &&
                (before == null || (updated != null && updated.isBefore(before))) &&
                (after == null || (updated != null && updated.isAfter(after)))
        }
        page(newestFirst(found, "updated"), req.qInt("pageIndex") ?: 0, req.qInt("pageSize") ?: 100)
    }

    get("$base/search") { req ->
        val agent = ownAgent(s, req)
        val needle = (req.q("name") ?: "").trim().lowercase()
        val found = s.referralsOf(agent.str("id")!!).filter { r ->
            val name = r.objOrNull("name")
            val first = name?.str("first") ?: ""
            val last = name?.str("last") ?: ""
            listOf(first, last, "$first $last").any { it.lowercase().contains(needle) }
        }
        pageOrAll(req, newestFirst(found, "updated"), 100)
    }

    get("$base/{referralId}") { req -> ownReferral(s, req) }

    patch("$base/{referralId}") { req ->
        val r = ownReferral(s, req)
        val body = req.json()
        val updated = r.deepCopy()
        for (k in EDITABLE) {
            val v = body.get(k)
            if (v == null || v.isJsonNull) { if (k != "stage" && k != "details") updated.remove(k) } else updated.add(k, v)
        }
        normalizeReferral(updated)
        updated.addProperty("updated", iso(s.now()))
        s.referrals[r.str("id")!!] = updated
        writeOk(r.str("id")!!)
    }

    put("$base/{referralId}/areasOfInterest/{areaId}") { req ->
        val r = ownReferral(s, req)
        val area = areaOrNull(s, req.p("areaId")) ?: fail(404, "Geographic area ${req.p("areaId")} not found")
        val list = r.obj("details").arr("areasOfInterest")
        if (list.objects().none { it.str("id") == area.str("id") }) list.add(areaJson(area))
        r.addProperty("updated", iso(s.now()))
        writeOk(r.str("id")!!)
    }

    delete("$base/{referralId}/areasOfInterest/{areaId}") { req ->
        val r = ownReferral(s, req)
        val details = r.obj("details")
        val keep = details.arr("areasOfInterest").objects().filter { it.str("id") != req.p("areaId") }
        details.add("areasOfInterest", jsonArr(keep))
        r.addProperty("updated", iso(s.now()))
        writeOk(r.str("id")!!)
    }

    get("$base/{referralId}/notes") { req ->
        val r = ownReferral(s, req)
        val sorted = newestFirst(s.notesOf(r.str("id")!!), "time")
        val ordered = if (req.q("sort")?.lowercase()?.endsWith(",asc") == true) sorted.reversed() else sorted
        pageOrAll(req, ordered, 20)
    }

    get("$base/{referralId}/notes/{noteId}") { req ->
        val r = ownReferral(s, req)
        s.notes[req.p("noteId")]?.takeIf { it.str("referralId") == r.str("id") } ?: fail(404, "Note ${req.p("noteId")} not found")
    }

    post("$base/{referralId}/notes") { req ->
        val r = ownReferral(s, req)
        val body = req.json()
        val type = body.str("type") ?: "GENERAL"
        if (type !in setOf("GENERAL", "STAGE_CHANGE")) fail(400, "Unknown note type $type")
        val id = s.newId("note")
        val time = body.str("time")?.takeIf { parseTime(it) != null } ?: iso(s.now())
        s.notes[id] = jsonObj("id" to id, "referralId" to r.str("id"), "text" to (body.str("text") ?: ""), "time" to time, "type" to type)
        r.addProperty("updated", iso(s.now()))
        writeOk(id, "CREATED")
    }
}
