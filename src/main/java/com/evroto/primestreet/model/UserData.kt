/*
 * Pairs an auth result with its account and exposes the fields callers need from each. The Parcel
 * form is the auth's own Parcel output followed by the account's. CREATOR reads them back in that
 * same order using each type's Parcelize creator.
 */
package com.evroto.primestreet.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.evroto.primestreet.model.auth.UserAccount
import com.evroto.primestreet.model.auth.UserAuth
import com.evroto.primestreet.model.auth.UserKey

class UserData(val auth: UserAuth, val account: UserAccount) : Parcelable {

    /**
     * Combines the access token from auth with the id and agent id from account.
     */
    fun toKey() = UserKey(auth.accessToken, account.id, account.agentId)

    /**
     * Both conditions must hold: the auth key must still be valid, and the account must be
     * non-empty.
     */
    val isValid: Boolean
        get() = auth.isKeyStillValid() && !account.isEmpty()

    fun authToken() = auth.accessToken

    fun userId() = account.id

    fun agentId() = account.agentId

    fun phoneNumber() = account.phoneNumber

    fun passwordExpired() = account.passwordExpired

    override fun describeContents() = 0

    /**
     * Writes auth first and account second, and createFromParcel reads them in that order.
     * Swapping the order would misread the Parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        auth.writeToParcel(dest, flags)
        account.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserData> = object : Parcelable.Creator<UserData> {

            override fun createFromParcel(parcel: Parcel): UserData {
                val auth = parcelableCreator<UserAuth>().createFromParcel(parcel)
                val acct = parcelableCreator<UserAccount>().createFromParcel(parcel)
                return UserData(auth, acct)
            }

            override fun newArray(size: Int): Array<UserData?> {
                return arrayOfNulls(size)
            }

        }
        /**
         * Builds the empty value from each part's own empty().
         */
        fun empty() = UserData(UserAuth.empty(), UserAccount.empty())
    }
}
