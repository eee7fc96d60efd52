package com.evroto.primestreet.util

import io.paperdb.Paper

import org.joda.time.DateTime
import org.joda.time.Days

// tracks when and how often the user was reminded to add mls ids
class MlsReminder(var lastSeen: DateTime? = null, var amountShown: Int = 0) {
    /**
     * Zero when never seen; otherwise the whole days from lastSeen to now. Paper restores a
     * DateTime without its chronology's fields, so only its millis are used.
     */
    fun daysOld(): Int {
        lastSeen?.let { old ->
            return Days.daysBetween(DateTime(old.millis), DateTime.now()).days
        }
        return 0
    }

    companion object {
        private const val key = "mls_reminder"
        /**
         * Fresh instance when nothing is stored.
         */
        fun get(): MlsReminder {
            return Paper.book().read(key, MlsReminder())!!
        }

        fun write(mlsReminder: MlsReminder) {
            Paper.book().write(key, mlsReminder)
        }
    }

}
