// Backend replacement (stand-in) for the app's REST API, written from the app's calls; serves from in-memory state.
// Auth (password grant, profile) and users-api: accounts, invite codes, password reset and change.
package stubs.backend

import com.google.gson.JsonObject
import java.util.UUID
import kotlin.random.Random

fun userAccountJson(u: UserRecord): JsonObject = jsonObj(
    "id" to u.id, "agentId" to u.agentId, "email" to u.email, "phoneNumber" to u.phoneNumber,
    "firstName" to u.firstName, "lastName" to u.lastName, "inviteCode" to u.inviteCode,
    "passwordExpired" to u.passwordExpired, "active" to u.active
)

/** The app strips every '+' from the password on one path and not on the other, so compare without '+'. */
fun passwordMatches(stored: String?, given: String?): Boolean =
    stored != null && given != null && stored.replace("+", "") == given.replace("+", "")

fun tempPassword(): String = "Tmp" + (100000 + Random.nextInt(900000)) + "k"

/** The app's own rule: at least 8 chars, no whitespace, at least one letter and one digit. */
fun validPassword(p: String): Boolean = p.length >= 8 && p.none { it.isWhitespace() } && p.any { it.isLetter() } && p.any { it.isDigit() }

fun Router.userRoutes(s: BackendState) {
    post("/auth/oauth2.0/accessToken", auth = false) { req ->
        val form = req.form() + req.query
        if (form["grant_type"] != "password") throw HttpError(400, jsonObj("error" to "unsupported_grant_type",
            "error_description" to "Only grant_type=password is supported"))
        val user = s.findUser(form["username"])
        if (user == null || !passwordMatches(user.password, form["password"]))
            throw HttpError(400, jsonObj("error" to "invalid_grant", "error_description" to "Bad credentials"))
        val token = UUID.randomUUID().toString()
        s.tokens[token] = TokenRecord(token, user.id, s.now().plusSeconds(s.tokenTtlSeconds.toLong()))
        jsonObj("access_token" to token, "token_type" to "bearer", "expires_in" to s.tokenTtlSeconds,
            "refresh_token" to UUID.randomUUID().toString())
    }

    get("/auth/oauth2.0/profile", auth = false) { req ->
        val u = tokenUser(s, req.q("access_token"))
        jsonObj("id" to u.id, "attributes" to jsonObj("id" to u.id, "agent_id" to u.agentId, "email" to u.email,
            "phone_number" to u.phoneNumber, "active" to u.active))
    }

    get("/users-api/users/me") { req -> userAccountJson(req.me) }

    get("/users-api/users/resendInvite/{phone}", auth = false) { req ->
        val u = s.findUser(phoneDigits(req.p("phone")) ?: "") ?: fail(404, "User not found or invalid phone number")
        val invite = s.invites.values.firstOrNull { it.userId == u.id && !it.redeemed }
        val text = if (invite != null) "Your invite code is ${invite.code}" else "Your account is already set up; log in with your phone number"
        s.outbox += OutboxMessage(u.phoneNumber, "INVITE_CODE", text, s.now())
        jsonObj("message" to "Invite code sent", "status" to "OK", "entityId" to u.id)
    }

    post("/users-api/users/passwordReset", auth = false) { req ->
        val u = s.findUser(phoneDigits(req.json().str("phoneNumber") ?: "") ?: "") ?: fail(404, "User not found or invalid phone number")
        val temp = tempPassword()
        u.password = temp
        u.passwordExpired = true
        s.outbox += OutboxMessage(u.phoneNumber, "TEMP_PASSWORD", temp, s.now())
        jsonObj("status" to "OK", "entityId" to u.id, "message" to "A temporary password was sent to ${u.phoneNumber}")
    }

    fun ownUser(req: Req): UserRecord {
        val id = req.p("userId")
        if (id == "me") return req.me
        val u = s.users[id] ?: fail(404, "User $id not found")
        if (u.id != req.me.id) fail(403, "Access denied")
        return u
    }

    get("/users-api/users/{userId}") { req -> userAccountJson(ownUser(req)) }

    patch("/users-api/users/{userId}") { req ->
        val u = ownUser(req)
        val body = req.json()
        body.str("password")?.let { p ->
            if (!validPassword(p)) fail(400, "Password must be at least 8 characters with a letter and a digit and no spaces")
            u.password = p
            // Both app callers end up here after the user chose a password; treat it as no longer expired.
            u.passwordExpired = false
        }
        body.str("email")?.let { u.email = it }
        body.str("firstName")?.let { u.firstName = it }
        body.str("lastName")?.let { u.lastName = it }
        userAccountJson(u)
    }

    put("/users-api/invites/code/{code}", auth = false) { req ->
        val invite = s.invites[req.p("code").trim()]?.takeIf { !it.redeemed } ?: fail(404, "Invite code not found or already used")
        val u = s.users[invite.userId] ?: fail(404, "Invite code not found or already used")
        val temp = invite.tempPassword ?: tempPassword()
        invite.redeemed = true
        invite.tempPassword = temp
        u.password = temp
        u.passwordExpired = true
        u.active = true
        jsonObj("id" to u.id, "password" to temp)
    }
}
