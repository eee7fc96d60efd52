/*
 * Stores two values in Paper's default book: a reminder flag that reads false until written and an
 * action type string that reads empty until written.
 */
package com.evroto.primestreet.util

import io.paperdb.Paper

object ReminderHelper {

    private const val key = "did_user_do_reminder"
    private const val action_type = "external_action_type"

    fun writeType(type: String) {
        Paper.book().write(action_type, type)
    }

    fun readType(): String {
        return Paper.book().read(action_type, "")!!
    }

    fun write(doFunnel: Boolean)  {
        Paper.book().write(key, doFunnel)
    }

    fun read(): Boolean {
        return Paper.book().read(key, false)!!
    }

    /**
     * Deletes both entries, so later reads return those defaults again.
     */
    fun clear() {
        Paper.book().delete(key)
        Paper.book().delete(action_type)
    }
}
