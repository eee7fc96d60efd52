package com.evroto.primestreet.model.nav

import com.evroto.primestreet.model.UserData
import com.evroto.primestreet.model.agent.Agent

/**
 * Basic data model holding the position in the onboarding flow
 * and essential information about the Agent.
 */
class OnBoardData(
        var stage: OnboardingStage = OnboardingStage.NOT_STARTED,
        var userData: UserData,
        var agent: Agent)
{
        /**
         * These read from userData, not agent, so replacing userData changes all three results.
         */
        fun token(): String = userData.authToken()
        fun userId(): String = userData.userId()
        fun agentId(): String = userData.agentId()
}
