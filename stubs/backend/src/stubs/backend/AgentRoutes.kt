// Backend replacement (stand-in) for the app's REST API, written from the app's calls; serves from in-memory state.
// agents-api agents (get, deep-merge PATCH, coverage / excluded areas, MLS ids) and the geography searches.
package stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Duration

private val SERVER_OWNED_AGENT_FIELDS = listOf("id", "score", "agentDisplayScore", "newAgentBonus", "risingStar",
    "agentAdminHoldReason", "funnelStatusLeadGenius")
private val DAYS = listOf("sun", "mon", "tue", "wed", "thu", "fri", "sat")
val ACTIVE_STAGES = setOf("AWAITING_FOLLOWUP", "OFFER_MADE", "SHOWN_HOMES", "SPOKEN_WITH", "MET_WITH_SELLER", "LEASED", "LISTED_HOME")

/** Fills every part the app requires (never null for non-null fields), coerces types and gives new MLS entries ids. */
fun normalizeAgent(a: JsonObject, s: BackendState) {
    if (a.str("id").isNullOrBlank()) a.addProperty("id", s.newId("agent"))
    val account = a.obj("account")
    account.setDefault("status", "ACTIVE")
    val settings = account.obj("settings")
    listOf("dndReminders", "newFeatureNotifications", "reminderNotifications").forEach { settings.add(it, JsonPrimitive(settings.bool(it) ?: false)) }
    if (settings.str("notificationSound").isNullOrBlank()) settings.addProperty("notificationSound", "default.mp3")
    val availability = a.obj("availability")
    val schedule = availability.obj("schedule")
    DAYS.forEach { d -> schedule.arr(d).objects().forEach { it.setDefault("begin", "08:00"); it.setDefault("end", "21:00") } }
    a.obj("contact")
    a.obj("name")
    val prefs = a.obj("preferences")
    listOf("agentStates", "clientTypes", "coverageAreas", "excludedAreas", "propertyTypes").forEach { prefs.arr(it) }
    prefs.objOrNull("priceRange")?.let { it.setDefault("min", 0); it.setDefault("max", 20000000) }
    a.addProperty("speaksSpanish", a.bool("speaksSpanish") ?: false)
    val mls = a.arr("mlsIds")
    mls.objects().forEach { m ->
        if (m.str("id").isNullOrBlank()) m.addProperty("id", s.newId("mls"))
        m.setDefault("mlsId", "")
    }
    a.objOrNull("broker")?.let { b -> if (listOf("id", "name", "sfAccountId", "state", "status").any { b.str(it) == null }) a.remove("broker") }
    a.get("agentAdminHoldReason")?.takeIf { it.isJsonArray }?.asJsonArray?.objects()?.forEach { h ->
        h.setDefault("name", ""); h.setDefault("description", ""); h.setDefault("created", iso(s.now()))
    }
}

/** Funnel summary computed from the agent's referrals (the app recomputes counts; it reads totalSalesRevenue). */
fun funnelStatus(s: BackendState, agentId: String): JsonObject {
    val refs = s.referralsOf(agentId)
    fun cnt(type: String?, vararg stages: String) =
        jsonObj("count" to refs.count { (type == null || (it.str("type") ?: "BUYER") == type) && it.str("stage") in stages })
    val now = s.now()
    val overdueDays = refs.filter { it.str("stage") in ACTIVE_STAGES }
        .map { Duration.between(parseTime(it.str("updated")) ?: now, now).toDays() - 7 }.filter { it > 0 }
    val stages = jsonObj(
        "awaitingFollowup" to cnt(null, "AWAITING_FOLLOWUP"), "closed" to cnt(null, "CLOSED"), "longTermHold" to cnt(null, "LONG_TERM_HOLD"),
        "offerMade" to cnt(null, "OFFER_MADE"), "removed" to cnt(null, "REMOVED"), "shownHomes" to cnt(null, "SHOWN_HOMES"),
        "spokenWith" to cnt(null, "SPOKEN_WITH"), "underContract" to cnt(null, "UNDER_CONTRACT"),
        "overdueForFollowup" to jsonObj("count" to overdueDays.size), "maxDaysOverdue" to jsonObj("count" to (overdueDays.maxOrNull() ?: 0)),
        "metWithSeller" to cnt(null, "MET_WITH_SELLER"), "listedHome" to cnt(null, "LISTED_HOME"), "leasedCount" to cnt(null, "LEASED"))
    val perType = mapOf("BUYER" to "buyer", "SELLER" to "seller", "RENTAL" to "rental")
    val typeStages = mapOf(
        "BUYER" to listOf("AWAITING_FOLLOWUP", "SPOKEN_WITH", "SHOWN_HOMES", "OFFER_MADE", "UNDER_CONTRACT", "CLOSED", "LONG_TERM_HOLD"),
        "SELLER" to listOf("AWAITING_FOLLOWUP", "SPOKEN_WITH", "MET_WITH_SELLER", "LISTED_HOME", "UNDER_CONTRACT", "CLOSED", "LONG_TERM_HOLD"),
        "RENTAL" to listOf("AWAITING_FOLLOWUP", "SPOKEN_WITH", "SHOWN_HOMES", "LEASED", "REMOVED", "LONG_TERM_HOLD"))
    for ((type, list) in typeStages) for (stage in list) {
        val camel = stage.lowercase().split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
        stages.add("${perType[type]}${camel}Count", cnt(type, stage))
    }
    val active = refs.count { it.str("stage") in ACTIVE_STAGES }
    val revenue = refs.filter { it.str("stage") in setOf("CLOSED", "LEASED") }.sumOf { it.num("agentCommissionDollar") ?: 0.0 }
    return jsonObj("activeReferrals" to active, "stages" to stages, "totalSalesRevenue" to revenue.toInt(),
        "projectedClosings" to refs.count { it.str("stage") == "UNDER_CONTRACT" })
}

fun agentJson(s: BackendState, a: JsonObject): JsonObject =
    a.deepCopy().apply { add("funnelStatusLeadGenius", funnelStatus(s, a.str("id")!!)) }

/** The agent named in the path; it must be the token owner's agent. */
fun ownAgent(s: BackendState, req: Req): JsonObject {
    val id = req.p("agentId")
    val agent = s.agents[id] ?: fail(404, "Agent $id not found")
    if (req.me.agentId != id) fail(403, "Access denied for agent $id")
    return agent
}

fun areaOrNull(s: BackendState, id: String): JsonObject? = s.areas[id] ?: s.areas.values.firstOrNull { it.str("geoId") == id }

/** GeographicArea as the app reads it (lat/lon kept as ignored extras). */
fun areaJson(a: JsonObject): JsonObject = a.deepCopy()

fun writeOk(id: String, status: String = "OK") = jsonObj("status" to status, "entityId" to id)

fun Router.agentRoutes(s: BackendState) {
    get("/agents-api/agents/me") { req ->
        agentJson(s, s.agents[req.me.agentId] ?: fail(404, "Agent ${req.me.agentId} not found"))
    }

    get("/agents-api/agents/{agentId}") { req -> agentJson(s, ownAgent(s, req)) }

    patch("/agents-api/agents/{agentId}") { req ->
        val agent = ownAgent(s, req)
        val body = req.json()
        SERVER_OWNED_AGENT_FIELDS.forEach { body.remove(it) }
        deepMerge(agent, body)
        normalizeAgent(agent, s)
        writeOk(agent.str("id")!!)
    }

    post("/agents-api/agents/{agentId}/coverageAreas") { req ->
        val agent = ownAgent(s, req)
        val body = req.json()
        val geoId = body.str("geoId") ?: fail(400, "geoId is required")
        val area = areaOrNull(s, geoId) ?: fail(404, "Geographic area $geoId not found")
        val circle = jsonObj(
            "entity" to jsonObj("id" to area.str("id"), "name" to area.str("name"),
                "type" to (if (area.str("type") == "CITY") "PROPERTY" else "ZIP"),
                "center" to jsonObj("lat" to area.num("lat"), "lon" to area.num("lon"))),
            "radius" to (body.num("radius") ?: 10.0).toFloat(), "shape" to "CIRCLE", "unit" to "MILES", "locationWeight" to 0)
        val list = agent.obj("preferences").arr("coverageAreas")
        val i = list.objects().indexOfFirst { it.objOrNull("entity")?.str("id") == area.str("id") }
        if (i >= 0) list.set(i, circle) else list.add(circle)
        writeOk(area.str("id")!!)
    }

    delete("/agents-api/agents/{agentId}/coverageAreas/{areaId}") { req ->
        val prefs = ownAgent(s, req).obj("preferences")
        val list = prefs.arr("coverageAreas")
        val keep = list.objects().filter { it.objOrNull("entity")?.str("id") != req.p("areaId") }
        if (keep.size == list.size()) fail(404, "Coverage area ${req.p("areaId")} not found")
        prefs.add("coverageAreas", jsonArr(keep))
        writeOk(req.p("areaId"))
    }

    post("/agents-api/agents/{agentId}/excludedAreas/{areaId}") { req ->
        val list = ownAgent(s, req).obj("preferences").arr("excludedAreas")
        val area = areaOrNull(s, req.p("areaId")) ?: fail(404, "Geographic area ${req.p("areaId")} not found")
        if (list.objects().none { it.str("id") == area.str("id") }) list.add(areaJson(area))
        writeOk(area.str("id")!!)
    }

    delete("/agents-api/agents/{agentId}/excludedAreas/{areaId}") { req ->
        val prefs = ownAgent(s, req).obj("preferences")
        val list = prefs.arr("excludedAreas")
        val keep = list.objects().filter { it.str("id") != req.p("areaId") }
        if (keep.size == list.size()) fail(404, "Excluded area ${req.p("areaId")} not found")
        prefs.add("excludedAreas", jsonArr(keep))
        writeOk(req.p("areaId"))
    }

    delete("/agents-api/agents/{agentId}/mlsids/{mlsIdEntryId}") { req ->
        val agent = ownAgent(s, req)
        val list = agent.arr("mlsIds")
        val keep = list.objects().filter { it.str("id") != req.p("mlsIdEntryId") }
        if (keep.size == list.size()) fail(404, "MLS id entry ${req.p("mlsIdEntryId")} not found")
        agent.add("mlsIds", jsonArr(keep))
        writeOk(req.p("mlsIdEntryId"))
    }

    get("/agents-api/geography/complete") { req ->
        val q = req.q("q")?.trim() ?: ""
        val found = s.areas.values.filter { it.str("type") == "ZIP" && q.isNotEmpty() && (it.str("name") ?: "").startsWith(q) }
            .sortedBy { it.str("name") }.take(50)
        jsonObj("content" to jsonArr(found.map(::areaJson)))
    }

    get("/interviews-api/geography") { req ->
        fun squash(v: String?) = v?.replace(" ", "")?.lowercase()
        val name = req.q("name")?.trim()
        val city = squash(req.q("city"))
        val state = squash(req.q("state"))
        val found = s.areas.values.filter { a ->
            (name == null || (a.str("name") ?: "").lowercase().startsWith(name.lowercase())) &&
                (city.isNullOrEmpty() || squash(a.str("city")) == city) &&
                (state.isNullOrEmpty() || squash(a.str("state")) == state)
        }.sortedBy { it.str("name") }.take(200)
        page(found.map(::areaJson), 0, maxOf(found.size, 1))
    }
}
