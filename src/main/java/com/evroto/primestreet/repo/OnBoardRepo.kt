/*
 * Runs the onboarding flow's network calls and keeps its progress in a set of lazily created
 * `Page` stores, one each for stage, credentials, auth, account and agent. Public methods each
 * launch a coroutine on `Dispatchers.IO`, call `UserApi` or `AgentApi`, write successful results
 * into the matching pages and report back through a `LiveEvent`. `getData` and
 * `completeOnboarding` rebuild the session from the stored credentials, through `getAuth`,
 * `getAccount` and `getAgent`, which reuse cached pages when those are still valid. The stage page
 * is read as a gate: `getData` needs any stage past `NOT_STARTED`, and completion needs exactly
 * `PRICE_RANGE_SET`. On completion the data is copied into the longer-lived repositories and every
 * onboarding page is cleared.
 */
package com.evroto.primestreet.repo

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.Result.Failure
import com.github.kittinunf.result.Result.Success
import com.evroto.primestreet.api.AgentApi
import com.evroto.primestreet.api.UserApi
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.db.Page
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.model.InviteCode
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.UserData
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.AgentCoverageAreaPayload
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.model.area.PageGeographicArea
import com.evroto.primestreet.model.auth.UserAccount
import com.evroto.primestreet.model.auth.UserAuth
import com.evroto.primestreet.model.nav.OnBoardData
import com.evroto.primestreet.model.nav.OnboardingStage
import com.evroto.primestreet.viewmodel.LiveEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The class is its own `CoroutineScope`, so each `launch` below starts a top-level coroutine with
 * no shared parent job and nothing that cancels them together.
 */
class OnBoardRepo: CoroutineScope {

    companion object {
        private const val TAG = "OnBoardRepo"
    }

    /**
     * Each read yields the IO dispatcher and no `Job`, so coroutines launched here are not tied to
     * any lifecycle.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /* =================== <API's> ================== */
    internal val userApi: UserApi by lazy {
        // Both APIs and all pages get the same IO context, so their async calls run on the IO
        // pool.
        UserApi(coroutineContext)
    }

    internal val agentApi: AgentApi by lazy {
        AgentApi(coroutineContext)
    }
    /* =================== </API's> ================== */

    /* =================== <Pages> ================== */
    internal val stagePage: Page<OnboardingStage> by lazy {
        // Each page is created on first access with a distinct string key, which keeps the five
        // onboarding values apart in storage.
        Page<OnboardingStage>(
            "onboard-stage",
            coroutineContext
        )
    }

    internal val credsPage: Page<UserCreds> by lazy {
        Page<UserCreds>(
            "onboard-user-creds",
            coroutineContext
        )
    }

    internal val authPage: Page<UserAuth> by lazy {
        Page<UserAuth>(
            "onboard-user-auth",
            coroutineContext
        )
    }

    internal val accountPage: Page<UserAccount> by lazy {
        Page<UserAccount>(
            "onboard-user-account",
            coroutineContext
        )
    }

    internal val agentPage: Page<Agent> by lazy {
        Page<Agent>(
            "onboard-agent",
            coroutineContext)
    }
    /* =================== </Pages> ================== */


    private fun cleanup(): Job = launch {
        // The inner launches run in the outer coroutine's scope, so they are its children and the
        // returned `Job` completes only after all five have finished.
        Log.d(TAG, "cleanup()")
        // All five cleanups start at once, in no fixed order.
        launch { cleanupAuth() }
        launch { cleanupAccount() }
        launch { cleanupAgent() }
        launch { cleanupCreds() }
        launch { cleanupStage() }
    }

    /**
     * The write goes through the page's own API, and the caller can `join` the returned job to
     * wait for it.
     */
    fun updateStage(stage: OnboardingStage): Job = launch {
        stagePage.write(stage)
    }

    /**
     * Returns the cached auth while its key is still valid; otherwise it logs in with the stored
     * user name and password, stores the new auth and returns it, or returns null if the login
     * fails.
     */
    private suspend fun getAuth(creds: UserCreds): UserAuth? {
        val logStr = "getAuth"
        var auth: UserAuth? = null

        // A missing cached value becomes `UserAuth.empty()`, so the validity check below always
        // has an object to call.
        val authCached = authPage.readAsync().await()?: UserAuth.empty()

        if(authCached.isKeyStillValid()) {
            auth = authCached
        } else {
            // Reached only when the cache is missing or has expired, which limits network logins
            // to those cases.
            val authResult = userApi.authAsync(creds.userName, creds.password).await()
            when(authResult) {
                is Success -> {
                    auth = authResult.get()
                    Log.d(TAG, "$logStr Success")
                    // The expiry is set before the write, so the stored copy carries it and later
                    // `isKeyStillValid` checks can rely on it.
                    auth.initExpiry()
                    authPage.write(auth)
                }
                is Failure -> {
                    Log.e(TAG, "$logStr Failed ")
                    // Converting `errorData` to a string is inside `try`, so a failure while
                    // logging cannot escape this coroutine; the method then returns null.
                    try {
                        val e = authResult.getException()
                        Log.e(TAG, "$logStr Error", e)
                        val errorStr = String(e.errorData)
                        Log.e(TAG, "$logStr Error Data $errorStr")
                    } catch (e: Exception) {
                        Log.e(TAG, "Failed to log $logStr Error Data", e)
                    }
                }
            }
        }
        return auth
    }

    /**
     * Returns the cached account unless it is empty or `isCacheValidAsync(300)` reports it stale;
     * in that case it fetches with the token, and on failure it returns null.
     */
    private suspend fun getAccount(token: String): UserAccount? {
        val logStr = "getAccount"
        var account: UserAccount? = null

        val accountCached: UserAccount = accountPage.readAsync().await()?: UserAccount.empty()

        // The cache check runs even when the cached account is empty, although that case already
        // forces a fetch.
        val cacheValid: Boolean = accountPage.isCacheValidAsync(300).await()

        // The fetch happens when either condition holds; only a non-empty account with a valid
        // cache skips the network.
        if(accountCached.isEmpty() || !cacheValid) {
            //?..a network call
            val accountResult: Result<UserAccount, FuelError> = userApi.accountFetchAsync(token).await()

            when(accountResult) {
                is Success -> {
                    account = accountResult.get()
                    Log.d(TAG, "$logStr Success")
                    accountPage.write(account)
                }
                is Failure -> {
                    Log.e(TAG, "$logStr Failed ")
                    try {
                        //?..try getting the error exception
                        val e: FuelError = accountResult.getException()
                        //?..log the error message
                        Log.e(TAG, "$logStr Error", e)
                        //?..log the error data as string
                        val errorStr = String(e.errorData)
                        Log.e(TAG, "$logStr Error Data $errorStr")
                    } catch (e: Exception) {
                        Log.e(TAG, "Failed to log $logStr Error Data", e)
                    }
                }
            }
        } else {
            account = accountCached
        }
        return account
    }

    /**
     * Follows the same cache-or-fetch rule as `getAccount`, but passes 10 to `isCacheValidAsync`
     * instead of 300.
     */
    private suspend fun getAgent(token: String): Agent? {
        val logStr = "getAgent"
        var agent: Agent? = null

        val agentCached = agentPage.readAsync().await()?: Agent()

        // This 10 and the 300 in `getAccount` are handed to `Page` unchanged; their meaning lives
        // there.
        val cacheValid = agentPage.isCacheValidAsync(10).await()

        if(agentCached.isEmpty || !cacheValid) {
            //?..a network call
            val agentResult: Result<Agent, FuelError> = agentApi.getAsync(token).await()

            when(agentResult) {
                is Success -> {
                    agent = agentResult.get()
                    Log.d(TAG, "$logStr Success")
                    agentPage.write(agent)
                }
                is Failure -> {
                    Log.e(TAG, "$logStr Failed ")
                    try {
                        //?..try getting the error exception
                        val e: FuelError = agentResult.getException()
                        //?..log the error message
                        Log.e(TAG, "$logStr Error", e)
                        //?..log the error data as string
                        val errorStr = String(e.errorData)
                        Log.e(TAG, "$logStr Error Data $errorStr")
                    } catch (e: Exception) {
                        Log.e(TAG, "Failed to log $logStr Error Data", e)
                    }
                }
            }
        } else {
            agent = agentCached
        }
        return agent
    }

    /**
     * Posts null when onboarding has not begun or any piece can't be loaded; otherwise it posts
     * the stage, user data and agent together.
     */
    fun getData(data: LiveEvent<OnBoardData>): Job = launch {

        val logTag = "getData"

        var creds = credsPage.readAsync().await()?: UserCreds.blank()
        var stage = stagePage.readAsync().await()?: OnboardingStage.NOT_STARTED

        // A stored stage of `NOT_STARTED` or blank credentials both mean there is nothing to
        // resume, so no network call is made.
        if(creds.isBlank() || stage == OnboardingStage.NOT_STARTED) {
            Log.d(TAG, "$logTag: No credentials or stage == NOT_STARTED")
            //?..send invalid onboarding data
            data.postValue(null)
            return@launch
        }

        //?..login using the credentials
        val auth: UserAuth? = getAuth(creds)
        // When login fails, the token becomes an empty string; account and agent may still come
        // from their caches, but the null `auth` alone makes the result null.
        val token = auth?.accessToken?: ""


        val account: UserAccount? = getAccount(token)
        // The agent is loaded only after the account, since both suspend in turn inside this one
        // coroutine.
        val agent: Agent? = getAgent(token)

        //?..if all data is valid
        if(auth != null && account != null && agent != null) {
            //?..we have all necessary data. send it back to the viewModel
            val userData = UserData(auth, account)
            Log.d(TAG, "$logTag We have valid data. Sending it to ViewModel")
            // `OnBoardData` is built only when all three loads returned non-null.
            data.postValue(OnBoardData(stage, userData, agent))
        } else {
            Log.e(TAG, "$logTag| missing data")
            Log.e(TAG, "$logTag| Auth    Null? ${auth == null}")
            Log.e(TAG, "$logTag| Account Null? ${account == null}")
            Log.e(TAG, "$logTag| Agent   Null? ${agent == null}")
            data.postValue(null)
        }
    }

    /**
     * Runs `redeemCode` on the IO dispatcher, which posts its own result to `redeemed`.
     */
    fun redeemInviteCode(code: InviteCode, redeemed: LiveEvent<Boolean>): Job = launch {
        redeemCode(code, redeemed)
    }

    /**
     * The arguments reach `runUpdateName` in a different order: agent, token, success, first,
     * last.
     */
    fun updateName(token: String, first: String, last: String,
                   agent: Agent, success: LiveEvent<Boolean>): Job
    = launch {
        runUpdateName(agent, token, success, first, last)
    }

    /**
     * On success it stores new credentials, the returned account and the `PASSWORD_CONFIRMED`
     * stage before posting true; on failure it only logs and posts false.
     */
    fun updatePassword(token: String, newPassword: String,
                       userId: String,
                       success: LiveEvent<Boolean>): Job = launch {
        val logTag = "updatePassword"
        val updatePwdResult: Result<UserAccount, FuelError> =
            userApi.updatePasswordAsync(token, userId, newPassword).await()

        when(updatePwdResult) {
            is Success -> {
                // The new credentials pair the returned `phoneNumber` with `newPassword`, so a
                // later `getAuth` that logs in again uses the password that was just set.
                val user = updatePwdResult.get()
                Log.d(TAG, "$logTag Success")

                //?..we need to refresh the credentials if the password has changed
                credsPage.write(UserCreds(user.phoneNumber, newPassword))
                //?..save this fresh account data
                accountPage.write(user)
                //?..move to next stage
                stagePage.write(OnboardingStage.PASSWORD_CONFIRMED)
                //?..notify success
                success.postValue(true)
            }
            is Failure -> {
                Log.e(TAG, "$logTag Failed")
                try {
                    //?..try getting the error exception
                    val e: FuelError = updatePwdResult.getException()
                    //?..log the error message
                    Log.e(TAG, "$logTag Error", e)
                    //?..log the error data as string
                    val errorStr = String(e.errorData)
                    Log.e(TAG, "$logTag Error Data $errorStr")
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to log $logTag Error Data", e)
                }
                //?..notify there was a problem
                success.postValue(false)
            }
        }
    }

    fun searchCoverageAreas(token: String,
                            query: String, areas: LiveEvent<HashMap<String, GeographicArea>>): Job
            = launch {
        val logTag = "searchCoverageAreas"
        val searchResult: Result<PageGeographicArea, FuelError> =
            agentApi.searchAreasAsync(token, query).await()

        when(searchResult) {
            is Success -> {
                val p = searchResult.get()
                Log.d(TAG, "$logTag success area count ${p.content.size}")
                // Areas are keyed by `name`, so two results with the same name keep only the later
                // one; for example, two areas both named "North" leave one entry.
                val map = HashMap<String, GeographicArea>()
                p.content.forEach { area: GeographicArea ->
                    Log.d(TAG, "$logTag adding area: ${area.name}")
                    map[area.name] = area
                }
                // An empty map is posted both for a failed search and for a search with no
                // matches, so observers always get a value.
                areas.postValue(map)
            }
            is Failure -> {
                Log.e(TAG, "$logTag Failed")
                try {
                    //?..try getting the error exception
                    val e: FuelError = searchResult.getException()
                    //?..log the error message
                    Log.e(TAG, "$logTag Error", e)
                    //?..log the error data as string
                    val errorStr = String(e.errorData)
                    Log.e(TAG, "$logTag Error Data $errorStr")
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to log $logTag Error Data", e)
                }
                //?..still notify your users
                areas.postValue(HashMap())
            }
        }
    }

    /**
     * `oldIds` defaults to an empty list, so callers that have no earlier areas can leave it out.
     */
    fun setCoverageArea(token: String, agentId: String,
                        payload: AgentCoverageAreaPayload, oldIds: List<String> = listOf(),
                        success: LiveEvent<Boolean>): Job = launch {
        runSetCoverageArea(oldIds, token, agentId, payload, success)
    }

    /**
     * Runs `removeOldAreas` on the IO dispatcher with the arguments reordered as old areas,
     * coverage id, token and agent.
     */
    internal fun removePreviousAreas(
        token: String,
        agent: String, agentCoverageId: String,
        oldAreas: List<String>
    ): Job = launch {
        removeOldAreas(oldAreas, agentCoverageId, token, agent)
    }

    /**
     * Sends `schedule` through the same `patchAsync` call that `updatePriceRange` uses; only the
     * stage written on success differs.
     */
    fun updateAvailability(token: String, agent: Agent,
                              schedule: String, success: LiveEvent<Boolean>): Job = launch {
        val logTag = "updateSchedule"
        val entityIdResult: Result<WriteSuccess, FuelError> =
            agentApi.patchAsync(token, agent, schedule).await()

        when(entityIdResult) {
            is Success -> {
                // `WriteSuccess` is only logged; the agent stored below is the caller's `agent`
                // argument, not anything read from the response.
                val id: WriteSuccess = entityIdResult.get()
                Log.d(TAG, "$logTag Success Entity ID: ${id.entityId}  Status: ${id.status}")
                //?..move to the next onboarding stage
                stagePage.write(OnboardingStage.SCHEDULE_SET)
                // The stage and agent are written before `true` is posted, so an observer that
                // reacts by reading the pages sees the new values.
                agentPage.write(agent)
                success.postValue(true)
            }
            is Failure -> {
                Log.e(TAG, "$logTag Failed")
                try {
                    //?..try getting the error exception
                    val e: FuelError = entityIdResult.getException()
                    //?..log the error message
                    Log.e(TAG, "$logTag Error", e)
                    //?..log the error data as string
                    val errorStr = String(e.errorData)
                    Log.e(TAG, "$logTag Error Data $errorStr")
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to log $logTag Error Data", e)
                }
                //?..still notify your users
                success.postValue(false)
            }
        }
    }

    /**
     * Mirrors `updateAvailability`, but on success advances the stage to `PRICE_RANGE_SET`, the
     * exact stage `completeOnboarding` requires.
     */
    fun updatePriceRange(token: String, agent: Agent,
                         priceRange: String, success: LiveEvent<Boolean>): Job = launch {
        val logTag = "updatePriceRange"
        val entityIdResult: Result<WriteSuccess, FuelError> =
            agentApi.patchAsync(token, agent, priceRange).await()

        when(entityIdResult) {
            is Success -> {
                val id: WriteSuccess = entityIdResult.get()
                Log.d(TAG, "$logTag Success Entity ID: ${id.entityId} Status: ${id.status}")
                //?..move to the next onboarding stage
                stagePage.write(OnboardingStage.PRICE_RANGE_SET)
                agentPage.write(agent)
                success.postValue(true)
            }
            is Failure -> {
                Log.e(TAG, "$logTag Failed")
                try {
                    //?..try getting the error exception
                    val e: FuelError = entityIdResult.getException()
                    //?..log the error message
                    Log.e(TAG, "$logTag Error", e)
                    //?..log the error data as string
                    val errorStr = String(e.errorData)
                    Log.e(TAG, "$logTag Error Data $errorStr")
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to log $logTag Error Data", e)
                }
                //?..still notify your users
                success.postValue(false)
            }
        }
    }

    /**
     * Reloads credentials, auth, account and agent as `getData` does, then either posts false or
     * moves everything into the longer-lived repositories, clears the onboarding pages and posts
     * true.
     */
    fun completeOnboarding(success: LiveEvent<Boolean>): Job = launch {
        val logTag = "completeOnboarding"

        // The Elvis fallbacks make both locals non-null, so the `!!` on `creds` and `stage`
        // further down cannot throw.
        var creds: UserCreds? = credsPage.readAsync().await()?: UserCreds.blank()
        var stage: OnboardingStage? = stagePage.readAsync().await()?: OnboardingStage.NOT_STARTED

        //?..login using the credentials
        val auth = getAuth(creds!!)
        val token = auth?.accessToken?: ""


        val account: UserAccount? = getAccount(token)
        val agent: Agent? = getAgent(token)

        // The flag is true when any check fails: blank credentials, a stage other than
        // `PRICE_RANGE_SET`, or a missing auth, account or agent. So true takes the failure branch
        // below.
        val onboardDataValid = creds.isBlank()
                .or(stage != OnboardingStage.PRICE_RANGE_SET)
                .or(auth == null)
                .or(account == null)
                .or(agent == null)


        // When the flag is set, nothing is saved or cleared, so the onboarding pages stay in place
        // for a later attempt.
        if (onboardDataValid){
            Log.e(TAG, "$logTag missing data")
            Log.e(TAG, "$logTag| Creds Blank? ${creds.isBlank()}")
            Log.e(TAG, "$logTag| Stage? ${stage!!.name}")
            Log.e(TAG, "$logTag| Auth    Null? ${auth == null}")
            Log.e(TAG, "$logTag| Account Null? ${account == null}")
            Log.e(TAG, "$logTag| Agent   Null? ${agent == null}")
            success.postValue(false)
        } else {
            Log.d(TAG, "$logTag Success")
            Log.d(TAG, "$logTag saving creds to deprecated UserCredsDb")
            // The same credentials are written both to `UserCredsDb` and, below, to
            // `UserDataRepo`.
            UserCredsDb.write(creds)

            val repo = UserDataRepo()

            Log.d(TAG, "$logTag saving creds to UserDataRepo")
            repo.saveCreds(creds)

            Log.d(TAG, "$logTag saving user data to UserDataRepo")
            // The `!!` operators hold because this branch runs only when `auth`, `account` and
            // `agent` all passed the null checks above. This save uses a new `UserDataRepo`
            // instance rather than `repo`.
            val data = UserData(auth!!, account!!)
            UserDataRepo().saveData(data)

            Log.d(TAG, "$logTag saving agent to AgentRepo")
            // Joining waits until the agent is saved before the cleanup starts.
            AgentRepo().saveAgent(agent!!).join()
            //?..Onboarding is complete, so we can forget all this data
            Log.d(TAG, "$logTag cleaning up data repository")
            // Joined, so `true` is posted only after all five child cleanups have finished.
            cleanup().join()
            //?..notify the activity/fragment listening
            success.postValue(true)
        }
    }

    /**
     * Returns as soon as `cleanup()` has been launched; the cleanup job is not joined, so the
     * child clears may still be running when this job completes.
     */
    fun clearAndForget(): Job = launch {
        //?..forget all the stored onboarding data
        cleanup()
    }
}
