package com.evroto.primestreet.db

import com.evroto.primestreet.model.agent.Agent

/**
 *  Manages persisting the Agent profile to local storage
 *
 * **/
object AgentDb : DbBook<Agent>("agents")
