/*
 * Redeems an invite code through userApi and reports the outcome on the given event. On success,
 * the returned id and password are written to credsPage, then the stage is set to
 * INVITE_CODE_REDEEMED, and only then is true posted. On failure, the error is logged and false is
 * posted.
 */
package com.evroto.primestreet.repo

import android.util.Log
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.InviteCode
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.nav.OnboardingStage
import com.evroto.primestreet.viewmodel.LiveEvent

internal suspend fun OnBoardRepo.redeemCode(code: InviteCode, event: LiveEvent<Boolean>){
    Log.d("OnBoardRepo", "redeemInviteCode: ${code.code}")
    when(val result = userApi.redeemInviteCodeAsync(code.code).await()){
        is Result.Success -> {
            val redeemed = result.get()
            Log.d("OnBoardRepo", "redeemInviteCode Success: ID ${redeemed.id}")
            credsPage.write(UserCreds(redeemed.id, redeemed.password))
            stagePage.write(OnboardingStage.INVITE_CODE_REDEEMED)
            event.postValue(true)
        }
        is Result.Failure -> {
            Log.e("OnBoardRepo", "redeemInviteCode failed")
            // Logging of the error body is wrapped so that a failure while reading or decoding it
            // still lets false be posted.
            try {
                val error = result.getException()
                Log.e("OnBoardRepo", "redeemInviteCode Error", error)
                Log.e("OnBoardRepo", "redeemInviteCode Error Data ${String(error.errorData)}")
            }catch (e: Exception){
                Log.e("OnBoardRepo", "Failed to log redeemInviteCode Error Data", e)
            }
            event.postValue(false)
        }
    }
}
