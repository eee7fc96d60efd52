/*
 * Hosts the onboarding navigation graph and resumes a partly finished onboarding. When
 * OnboardHelper reports saved progress on first creation, onCreate jumps to the step after the
 * saved stage: a set schedule leads to price range, a set coverage area to schedule, and a
 * confirmed password to coverage area. Any other stage is only logged and the graph keeps its
 * start screen. When the interstitial fragment reports completion through onComplete, the
 * dashboard is started.
 */
package com.evroto.primestreet

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.evroto.primestreet.databinding.OnBoardBinding
import com.evroto.primestreet.fragment.onboarding.OnBoardCompleteInterstitialFragment
import com.evroto.primestreet.model.nav.OnboardingStage
import com.evroto.primestreet.util.OnboardHelper

class OnBoardingActivity: AppCompatActivity(), OnBoardCompleteInterstitialFragment.CompletionListener {
    private lateinit var binding: OnBoardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OnBoardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Navigate
        if(OnboardHelper.read() && savedInstanceState == null) {
            when(OnboardHelper.getStage()) {
                OnboardingStage.SCHEDULE_SET -> navPriceRange()
                OnboardingStage.COVERAGE_SET -> navSchedule()
                OnboardingStage.PASSWORD_CONFIRMED -> navCoverageArea()
                else -> Log.d(TAG,"OnboardStage Found: ${OnboardHelper.getStage()}")
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.onBoardNavHostFragment)
        // Delegates the toolbar up arrow to the graph so it pops the onboarding back stack.
        return navController.navigateUp()
    }

    override fun onComplete() {
        // This activity is not finished here, so it stays beneath the dashboard.
        startActivity(Intent(this, DashboardActivity::class.java))
    }

    private fun navCoverageArea() {
        // If the nav host fragment is not found, the safe calls make the jump do nothing.
        val navHost = supportFragmentManager.findFragmentById(R.id.onBoardNavHostFragment)
        navHost
            ?.findNavController()
            ?.navigate(R.id.action_global_onBoardSetCoverageAreaFragment)
    }

    private fun navSchedule() {
        val navHost = supportFragmentManager.findFragmentById(R.id.onBoardNavHostFragment)
        navHost
            ?.findNavController()
            ?.navigate(R.id.action_global_onBoardSetScheduleFragment)
    }

    private fun navPriceRange() {
        val navHost = supportFragmentManager.findFragmentById(R.id.onBoardNavHostFragment)
        navHost
            ?.findNavController()
            ?.navigate(R.id.action_global_onBoardSetPriceRangeFragment)
    }

    companion object {
        const val TAG = "OnBrdAct"
    }

}
