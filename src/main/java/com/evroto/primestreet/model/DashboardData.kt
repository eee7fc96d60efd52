/*
 * Pairs an agent with its list of referrals in one mutable holder.
 */
package com.evroto.primestreet.model

import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.referral.Referral

class DashboardData(
        var agent: Agent,
        var referrals: List<Referral>)
