/*
 * Redeems an invite code with a PUT that puts the code in the last path segment and sends no body
 * or headers, returning either the InviteRedeemed decoded by its Deserializer or the FuelError.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpPut
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.InviteCode
import com.evroto.primestreet.model.InviteRedeemed
import kotlinx.coroutines.CoroutineScope

// PUT /users-api/invites/code/{code}
suspend fun CoroutineScope.redeemInviteCodeRequest(inviteAccept: InviteCode): Result<InviteRedeemed, FuelError> {
    Log.d("AppApi","redeemInviteCode(code: ${inviteAccept.code})")

    val (_, _, result) = "/users-api/invites/code/${inviteAccept.code}"
        .httpPut()
        .responseObject(InviteRedeemed.Deserializer)

    return result
}
