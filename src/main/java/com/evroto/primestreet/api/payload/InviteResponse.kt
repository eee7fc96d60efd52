/*
 * The two answers a user can give to an invite.
 */
package com.evroto.primestreet.api.payload

enum class InviteResponse {
    ACCEPT,
    DECLINE
}
