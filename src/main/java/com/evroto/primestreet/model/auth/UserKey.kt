/*
 * Holds a token together with its user and agent ids.
 */
package com.evroto.primestreet.model.auth

data class UserKey(val token:String, val userId: String, val agentId: String)
