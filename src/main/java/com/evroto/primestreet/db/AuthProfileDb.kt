package com.evroto.primestreet.db

import com.evroto.primestreet.model.auth.AuthProfile

/**
 *  Manages the persistent storage of authentication profile data.
 *
 * **/
object AuthProfileDb: DbBook<AuthProfile>("auth_profile")
