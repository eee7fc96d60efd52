/*
 * Pairs an InvitationStats with an AgentResponseTime so both can be passed around as one value.
 */
package com.evroto.primestreet.model.metrics

class CompoundStats(var inviteStats: InvitationStats, var responseStats: AgentResponseTime)
