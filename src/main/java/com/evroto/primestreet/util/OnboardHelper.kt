/*
 * Persists onboarding state in Paper's default book under two keys: a resume flag that reads false
 * until written, and the current OnboardingStage, which reads PASSWORD_CONFIRMED until a stage is
 * stored.
 */
package com.evroto.primestreet.util

import com.evroto.primestreet.model.nav.OnboardingStage

import io.paperdb.Paper

class OnboardHelper {

    companion object {

        private const val key = "onboard_resume"

        fun write(resume: Boolean)  {
            Paper.book().write(key, resume)
        }

        fun read(): Boolean {
            return Paper.book().read(key, false)!!
        }

        fun getStage() : OnboardingStage {
            return Paper.book().read("onboard-stage", OnboardingStage.PASSWORD_CONFIRMED)!!
        }

        fun writeStage(stage: OnboardingStage) {
            Paper.book().write("onboard-stage", stage)
        }

    }

}
