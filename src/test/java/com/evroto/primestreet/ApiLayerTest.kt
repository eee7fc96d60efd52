/*
 * Runs the app's API and model calls under Robolectric against a local BackendServer. The server
 * is started once for the class and stopped after all tests have run. Storage is reset before
 * every test, so no test depends on a login or data left by another. Each test logs in with the
 * fixed phone and password first. The tests then check the login chain, rejected credentials,
 * agent patching, and creating, fetching, updating and searching referrals.
 */
package com.evroto.primestreet

import com.evroto.primestreet.api.AppApi
import com.evroto.primestreet.api.ReferralApi
import com.evroto.primestreet.api.UserApi
import com.evroto.primestreet.api.payload.ReferralSearchParams
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.ReferralType
import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The app's own API and model code against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ApiLayerTest {
    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() {
            server = TestBackend.start()
        }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()
    }

    @Before
    fun freshStorage() = AppHost.resetStorage()

    private fun login(phone: String = "+15555550101", password: String = "Primest101"): User =
        runBlocking { User.getUserForCredsAsync(UserCreds(phone, password)).await()!! }

    @Test
    fun loginChainGivesTokenProfileAndAccount() {
        val user = login()
        assertTrue(user.isValid())
        assertEquals("a-101", user.agentId())
        assertFalse(user.passwordExpired())
    }

    @Test
    fun wrongPasswordOrInviteCodeFails() {
        // A wrong password still returns a User here. The test expects that user to be invalid and
        // does not expect an exception.
        assertFalse(login(password = "nope12345").isValid())
        // The test expects this invite code to be rejected, and checks only that the result is a
        // Result.Failure.
        val redeem = runBlocking { UserApi(Dispatchers.IO).redeemInviteCodeAsync("000000").await() }
        assertTrue(redeem is Result.Failure)
    }

    @Test
    fun patchedAgentIsReadBack() = runBlocking {
        val user = login()
        // The raw JSON patch sets only the display name. Reading the agent back afterwards shows
        // whether the backend stored the change.
        val patch = AppApi.patchAgent(user.authToken(), user.agentId(), """{"name":{"display":"Sam P"}}""").await()
        assertTrue(patch is Result.Success)
        val agent = AppApi.getAgent(user.authToken(), user.agentId()).await().get()
        assertEquals("Sam P", agent.name.display)
    }

    @Test
    fun referralsAreCreatedListedUpdatedAndSearched() = runBlocking {
        val user = login()
        val api = ReferralApi(Dispatchers.IO)
        // Needs at least one buyer referral already present on the backend, and every returned
        // item must have the BUYER type.
        val buyers = api.listAsync(user.authToken(), user.agentId(), ReferralSearchParams(referralType = ReferralType.BUYER)).await().get().content
        assertTrue(buyers.isNotEmpty() && buyers.all { it.type == ReferralType.BUYER })

        // apply changes the fetched buyer in place, so copy is that same object now marked SELLER.
        // createAsync then stores it under a new id.
        val copy = buyers.first().apply { type = ReferralType.SELLER }
        val newId = api.createAsync(user.authToken(), user.agentId(), copy).await().get().entityId
        val created = api.fetchAsync(user.authToken(), user.agentId(), newId).await().get()
        assertEquals(ReferralType.SELLER, created.type)
        // A matching opportunityId shows that the create call kept the fields copied from the
        // buyer.
        assertEquals(copy.opportunityId, created.opportunityId)

        created.stage = ReferralStage.SPOKEN_WITH
        assertTrue(api.updateAsync(user.authToken(), user.agentId(), created).await() is Result.Success)
        assertEquals(ReferralStage.SPOKEN_WITH, api.fetchAsync(user.authToken(), user.agentId(), newId).await().get().stage)

        // Searches by the new referral's last name. The !! fails the test if the name or its last
        // part is null.
        val last = created.name!!.last!!
        val found = AppApi.searchReferrals(user.authToken(), user.agentId(), last).await().get().content
        assertTrue(found.any { it.id == newId })
    }
}
