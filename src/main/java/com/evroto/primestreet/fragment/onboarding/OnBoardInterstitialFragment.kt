/*
 * Shows an interstitial layout for one second each time the fragment resumes, then navigates to
 * the confirm-name screen. The wait runs in a coroutine on the main thread, tied to a Job the
 * fragment owns.
 */
package com.evroto.primestreet.fragment.onboarding

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.evroto.primestreet.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnBoardInterstitialFragment : Fragment(), CoroutineScope {

    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.on_board_interstitial, container, false)
    }

    override fun onResume() {
        super.onResume()
        launch {
            // Delay for 1 second then navigate to the next screen
            delay(1000)
             navForward()
        }
    }

    override fun onPause() {
        // cancelChildren rather than cancel keeps the Job usable, so the next onResume can launch
        // again. Leaving before the second passes therefore stops the navigation, and a later
        // resume restarts the full wait.
        job.cancelChildren()
        super.onPause()
    }

    private fun navForward(){
        Log.d(TAG, "navigating to Onboard Confirm Name")
        view?.findNavController()?.navigate(R.id.onBoardConfirmNameFragment)
    }

    companion object{
         const val TAG = "OnboardInterstitialFrag"
    }


}
