package com.evroto.primestreet.util

import io.paperdb.Paper

/**
 * Local storage model for the app review prompt
 *
 * @param neverReview whether the user chose to never review
 * @param hasReviewed whether the user has reviewed
 * @param shown number of times this user has been shown the review prompt
 */
class AppReview(
    var neverReview: Boolean = false, var hasReviewed: Boolean = false, var shown: Int = 0
) {
    companion object {
        private val key = "app_review"

        /**
         * Overwrites the single stored record under one fixed key.
         */
        fun write(resume: AppReview) {
            Paper.book().write(key, resume)
        }

        /**
         * With nothing stored yet, this returns a fresh AppReview: never reviewed and shown 0
         * times.
         */
        fun read(): AppReview =
            Paper.book().read(key, AppReview())!!
    }
}
