/*
 * Hosts one fragment container for a referral opportunity, opened with title, body and
 * notification-data extras, and starts on the main opportunity fragment. That fragment and the
 * accepted fragment call back through the two listener interfaces. The activity then either swaps
 * the container or closes itself. An accepted invite and a lost invite both lead to the accepted
 * fragment, told apart by its boolean flag and an optional message. Declining, completing or
 * pressing back all finish the activity with its exit transition.
 */
package com.evroto.primestreet

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.evroto.primestreet.databinding.ActivityOpportunityBinding
import com.evroto.primestreet.fragment.opportunity.OpportunityAcceptedFragment
import com.evroto.primestreet.fragment.opportunity.OpportunityMainFragment
import com.evroto.primestreet.model.notification.NotificationData

class OpportunityActivity : AppCompatActivity(),
    OpportunityMainFragment.ReferralInviteListener,
    OpportunityAcceptedFragment.AcceptedCompleteListener {

    private lateinit var binding: ActivityOpportunityBinding

    companion object {
        private const val TAG = "OppAct"
        const val TITLE = "title"
        const val BODY = "body"
        const val DATA = "referral_data"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOpportunityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only API level 26 exactly leaves the orientation unspecified; every other level is
        // locked to portrait.
        requestedOrientation =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Missing extras fall back to an empty string or a default NotificationData, so the main
        // fragment is always built with non-null arguments.
        val details = intent?.extras?.getString(TITLE) ?: ""
        val body = intent?.extras?.getString(BODY) ?: ""
        val data = intent?.extras?.getParcelable<NotificationData>(DATA) ?: NotificationData()

        // After a configuration change the fragment manager already holds the restored fragment,
        // so the main fragment is added only on a fresh start and is never stacked twice.
        if (supportFragmentManager.fragments.isEmpty()) {
            supportFragmentManager.beginTransaction().run {
                replace(
                    binding.fragmentContainer.id,
                    OpportunityMainFragment.newInstance(details, body, data),
                    "OppMainFrg"
                )
                commit()
            }
        }
    }

    override fun onInviteAccepted() {
        try {
            supportFragmentManager.beginTransaction().apply {
                replace(
                    binding.fragmentContainer.id,
                    OpportunityAcceptedFragment.newInstance(false),
                    "OppAccptFrg"
                )
                commit()
            }
        } catch (e: Exception) {
            Log.d(TAG, "onInvite accepted")
        }
    }

    override fun onInviteDeclined() {
        finishAfterTransition()
    }

    override fun onInviteLost(message: String) {
        try {
            supportFragmentManager.beginTransaction().apply {
                replace(
                    binding.fragmentContainer.id,
                    OpportunityAcceptedFragment.newInstance(true, message),
                    "OppAccptFrg"
                )
                commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Failed to move to opportunity accepted fragment", e)
            finishAfterTransition()
        }
    }

    override fun onAcceptedComplete() {
        finishAfterTransition()
    }

    override fun onBackPressed() {
        finishAfterTransition()
    }

}
