/*
 * Holds an agent's profile, invitations and errors as LiveData for the UI, and forwards each fetch
 * or update to AgentRepo. Each LiveData is created the first time its getter is called, and the
 * repo writes results into those same objects. Methods that work on the profile return the repo's
 * coroutine Job, while MLS id deletion reports its outcome through the success event instead.
 */
package com.evroto.primestreet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evroto.primestreet.api.response.ErrorResponse
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.MlsId
import com.evroto.primestreet.model.opportunity.AgentInvitations
import com.evroto.primestreet.repo.AgentRepo

import kotlinx.coroutines.Job

class AgentViewModel(private val agentsRepo : AgentRepo = AgentRepo()): ViewModel() {
    //success or fail of an mls id delete
    val success: LiveEvent<Boolean> by lazy { LiveEvent<Boolean>() }


    //the agent profile
    private var agent: MutableLiveData<Agent>? = null

    /**
     * Created on first call, then the same instance is returned every time, so observers and repo
     * writes share one object.
     */
    fun agent(): LiveData<Agent> {
        if (agent == null) {
            agent = MutableLiveData()
        }
        return agent!!
    }

    private var invitations: MutableLiveData<AgentInvitations>? = null

    fun invitations(): LiveData<AgentInvitations> {
        if (invitations == null) {
            invitations = MutableLiveData()
        }
        return invitations!!
    }



    //holds agent error
    private var error: MutableLiveData<ErrorResponse>? = null

    fun error(): LiveData<ErrorResponse> {
        if (error == null) {
            error = MutableLiveData()
        }
        return error!!
    }

    /**
     * Passes the backing fields as they stand, which are null if agent() or error() has not been
     * called yet.
     */
    fun fetchAgent(authToken: String, agentId: String, forceRemote: Boolean): Job {
        return agentsRepo.getAgent(authToken, agentId = agentId, forceRemote = forceRemote, agent = agent, error = error)
    }

    fun updateAgent(authToken: String, updateAgent: Agent): Job {
        return agentsRepo.updateAgent(authToken, agentId = updateAgent.id,
                agentData = updateAgent, agent = agent, error = error)
    }

    fun patchAgent(authToken: String, updateFields: String, updateAgent: Agent): Job {
        return agentsRepo.patchAgent(authToken, agentId = updateAgent.id,
                agentData = updateAgent,
                fields = updateFields, agent = agent, error = error)
    }

    fun deleteMlsId(authToken: String, agentId: String, mlsId: MlsId) {
        agentsRepo.deleteMlsId(authToken, agentId, mlsId, success = success)
    }

}
