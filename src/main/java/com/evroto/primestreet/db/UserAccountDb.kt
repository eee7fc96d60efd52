/*
 * Declares a single shared DbBook typed to UserAccount under "user_account".
 */
package com.evroto.primestreet.db

import com.evroto.primestreet.model.auth.UserAccount

object UserAccountDb: DbBook<UserAccount>("user_account")
