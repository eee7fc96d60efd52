/*
 * Loads and updates an agent record through the remote API and keeps a local copy of the result.
 * The class is its own coroutine scope on Dispatchers.IO, so each public method launches a
 * coroutine and returns its Job. Results reach callers through posted LiveData or LiveEvent
 * values, not return values. Each remote call yields a Result: on Success the agent is written to
 * a local store (agentPage or AgentDb, depending on the method) and posted, and on Failure the
 * exception is logged and an ErrorResponse decoded from the error bytes is posted.
 * updateLastAccessed and sendRegistrationToServer first read stored credentials, resolve the user,
 * fetch the agent, then send a hand-built JSON PATCH.
 */
package com.evroto.primestreet.repo

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.AgentApi
import com.evroto.primestreet.api.AppApi
import com.evroto.primestreet.api.response.ErrorResponse
import com.evroto.primestreet.db.AgentDb
import com.evroto.primestreet.db.Page
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.model.DeviceType
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.AgentDeviceInfo
import com.evroto.primestreet.model.agent.MlsId
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.viewmodel.LiveEvent
import io.paperdb.Paper
import java.util.Arrays
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class AgentRepo : CoroutineScope {
    /**
     * Only deleteMlsId uses this instance; every other remote call goes through AppApi.
     */
    private var agentApi = AgentApi(Dispatchers.IO)

    /**
     * The context is the IO dispatcher alone, with no Job, so each launch gets its own parentless
     * Job and nothing in this class cancels them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Created on first access and shared by saveAgent, updateAgent and patchAgent; these write
     * here, while the other methods write to AgentDb.
     */
    internal val agentPage by lazy { Page<Agent>("agent", coroutineContext) }

    companion object {
        private const val TAG = "AgentRepo"
    }

    fun saveAgent(
        agent: Agent
    ) = launch {
        Log.d(TAG, "saveAgent agentId: ${agent.id}")
        agentPage.write(agent)
    }

    fun updateLastAccessed() = launch {
        // Without stored credentials or a resolvable user, the coroutine ends without any network
        // call or log.
        val userCreds = UserCredsDb.read() ?: return@launch

        val user = User
            .getUserForCredsAsync(userCreds).await()
            ?: return@launch

        // Retrieve agent
        val result = AppApi
            .getAgent(user.authToken(), user.agentId())
            .await()

        // Any result other than Success gives null, and a Failure is logged first, so the check
        // below ends the coroutine on every non-Success outcome.
        val agent = if (result is Result.Success) {
            Log.i(TAG, "Agent fetch success")
            result.get()
        } else {
            if (result is Result.Failure) {
                Log.e(TAG, "Agent fetch failed", result.error.exception)
            }

            null
        }

        if (agent == null) {
            return@launch
        }

        // Only the PATCH and what follows are inside the try; exceptions from the fetch above are
        // not caught here.
        try {
            // The body is built by string interpolation, with the timestamp as Joda's ISO-8601
            // text of the current time in the default zone.
            val updateLastAccess = "{\"agentAppLastAccessed\": \"${DateTime.now()}\"}"
            val updateLastAccessResult = AppApi
                .patchAgent(user.authToken(), user.agentId(), updateLastAccess)
                .await()

            if (updateLastAccessResult is Result.Success) {
                Log.i(TAG, "Update Agent LastAccessed")

                agent?.let {
                    Log.i(TAG, "Writing updated agent to local db")
                    // The cached object is the agent as fetched before the PATCH; the new
                    // timestamp is not set on it.
                    AgentDb.write(it.id, it)
                }

            } else {
                if (updateLastAccessResult is Result.Failure) {
                    Log.e(TAG, "Agent Update Failed", updateLastAccessResult.error.exception)
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG, "Exception thrown Agent Update Failed", ex)
        }
    }

    fun sendRegistrationToServer(token: String) = launch {
        val userCreds = UserCredsDb.read() ?: return@launch

        val pushToken = token

        val user = User
            .getUserForCredsAsync(userCreds).await()
            ?: return@launch

        // Retrieve agent
        val result = AppApi
            .getAgent(user.authToken(), user.agentId())
            .await()

        val agent = if (result is Result.Success) {
            Log.i(TAG, "Agent fetch success")
            result.get()
        } else {
            if (result is Result.Failure) {
                Log.e(TAG, "Agent fetch failed", result.error.exception)
            }

            null
        }

        if (agent == null) {
            return@launch
        }

        try {
            // The push token is set on the fetched agent in memory before serialising, so both the
            // PATCH body and the copy cached on success carry it.
            agent.contact.device = AgentDeviceInfo(pushToken, DeviceType.ANDROID)

            // The body holds the new timestamp plus the whole contact object, not just the device
            // field.
            val updateLastAccess =
                "{\"agentAppLastAccessed\": \"${DateTime.now()}\", \"contact\": ${agent?.contact?.toJson()}}"

            val updateLastAccessResult = AppApi
                .patchAgent(user.authToken(), user.agentId(), updateLastAccess)
                .await()

            if (updateLastAccessResult is Result.Success) {
                Log.i(TAG, "Update Agent Token Success \nToken: $pushToken")

                agent?.let {
                    Log.i(TAG, "Writing updated agent to local db")
                    AgentDb.write(it.id, it)
                }

            } else {
                if (updateLastAccessResult is Result.Failure) {
                    Log.e(TAG, "Agent Update Failed", updateLastAccessResult.error.exception)
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG, "Exception thrown Agent Update Failed", ex)
        }
    }

    fun updateAgent(
        authToken: String,
        agentId: String,
        agentData: Agent,
        agent: MutableLiveData<Agent>?,
        error: MutableLiveData<ErrorResponse>?
    ) = launch {
        // Sends the full agentData object, not a field subset as patchAgent does.
        val result = AppApi.updateAgent(
            authToken,
            agentId,
            agentData
        ).await()

        if (result is Result.Success) {
            Log.d(TAG, "Agent Update Success")
            // What is stored and posted is the caller's agentData, not a body returned by the
            // server.
            agentPage.write(agentData)


            agent?.postValue(agentData)
        } else if (result is Result.Failure) {
            Log.d(TAG, "Agent Update Failed")
            Log.e(
                TAG,
                "Error On Update Agent ${Arrays.toString(result.getException().errorData)}",
                result.getException()
            )

            error?.postValue(ErrorResponse.fromBytes(result.getException().errorData))
        }
    }


    fun patchAgent(
        authToken: String,
        agentId: String,
        agentData: Agent,
        fields: String,
        agent: MutableLiveData<Agent>?,
        error: MutableLiveData<ErrorResponse>?
    ) = launch {
        // Only the fields string goes to the server; agentData is stored and posted on success, so
        // callers pass the agent as it should look after the PATCH.
        val result = AppApi.patchAgent(
            authToken,
            agentId,
            fields
        ).await()

        if (result is Result.Success) {
            Log.d(TAG, "Agent PATCH Success")
            agentPage.write(agentData)

            agent?.postValue(agentData)
        } else if (result is Result.Failure) {
            Log.d(TAG, "Agent PATCH Failed")
            Log.e(
                TAG,
                "Error On PATCH Agent ${Arrays.toString(result.getException().errorData)}",
                result.getException()
            )

            error?.postValue(ErrorResponse.fromBytes(result.getException().errorData))
        }
    }

    fun deleteMlsId(authToken: String,
                    agentId: String,
                   mlsId: MlsId,
                   success: LiveEvent<Boolean>) = launch {

        // The outcome is reported as a one-shot event: true on Success, false on Failure.
        val result = agentApi.deleteMlsIdAsync(authToken, agentId, mlsId).await()

        if (result is Result.Success) {
            Log.d(TAG, "MLS ID Delete success")
            success.postValue(true)
        }
        else if (result is Result.Failure) {
            Log.d(TAG, "MLS ID Delete success")
            success.postValue(false)
        }
    }

    fun getAgent(
        authToken: String,
        agentId: String,
        forceRemote: Boolean,
        agent: MutableLiveData<Agent>?,
        error: MutableLiveData<ErrorResponse>?
    ) = launch {
        Log.d(TAG, "getAgent(agentId: $agentId)")

        // Always fetched from the server; forceRemote is not consulted
        getAgentRemote(authToken, agentId, agent, error)
    }

    internal fun getAgentRemote(
        authToken: String,
        agentId: String,
        agent: MutableLiveData<Agent>?,
        error: MutableLiveData<ErrorResponse>?
    ) = launch {
        Log.d(TAG, "getAgentRemote(agentId: $agentId)")
        val result = AppApi.getAgent(
            authToken,
            agentId
        ).await()

        if (result is Result.Success) {
            val result = result.get()
            Log.d(TAG, "Agent: ${result.toJson()}")

            // The agent's alert sound setting is stored in Paper's default book under the key
            // "ringtone" before the agent is cached.
            Paper.book().write("ringtone", result.account.settings.getAlertSound())

            // The agent is cached under the agentId passed in, not the id inside the response.
            AgentDb.write(agentId, result)

            agent?.postValue(result)
        } else if (result is Result.Failure) {
            Log.e(TAG, "getAgentFailed(): ${result.getException().message}")

            Log.e(
                TAG,
                "Error On getAgent ${Arrays.toString(result.getException().errorData)}",
                result.getException()
            )

            error?.postValue(ErrorResponse.fromBytes(result.getException().errorData))
        }
    }

    private fun getAgentFromCache(
        agentId: String,
        agent: MutableLiveData<Agent>?
    ) = launch {
        // The read is awaited on the IO dispatcher, and whatever it returns is posted unchanged.
        val agentModel = AgentDb.readAsync(agentId).await()
        agent?.postValue(agentModel)
    }
}
