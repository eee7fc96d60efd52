/*
 * Turns login, expired-password and partial-onboarding outcomes from fragments inside the
 * navigation host into the next step. Each successful path stores the credentials through
 * UserCredsDb and starts DashboardActivity with them under the "user_creds" extra. It then
 * finishes this activity, so back does not return here. Only an expired password stays inside this
 * activity, moving the navigation graph to the update-password screen.
 */
package com.evroto.primestreet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.navigation.findNavController
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.databinding.PreBoardBinding
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.fragment.preboarding.LoginPasswordFragment
import com.evroto.primestreet.fragment.preboarding.PartialOnboardScheduleFragment
import com.evroto.primestreet.fragment.preboarding.PreBoardUpdatePasswordFragment
import com.evroto.primestreet.model.UserCreds

class PreBoardingActivity : AppCompatActivity(),
    LoginPasswordFragment.LoginListener,
    PreBoardUpdatePasswordFragment.UpdatePasswordListener,
    PartialOnboardScheduleFragment.PartialOnboardListener {

    companion object {
        private const val TAG = "OnBoardAct"
    }

    private lateinit var binding: PreBoardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreBoardBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Up navigation is delegated to the controller of the preBoardNavHostFragment host, so the up
     * arrow follows the navigation graph's own back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.preBoardNavHostFragment)
        return navController.navigateUp()
    }

    override fun onLoginSuccess(userCreds: UserCreds) {
        // The credentials are written before the dashboard intent is sent, and the same
        // write-then-launch order is kept in both other success paths.
        UserCredsDb.write(userCreds)
        getSharedPreferences("USER_DEFAULTS", Context.MODE_PRIVATE).edit {
            putBoolean("SEEN_TEST_NOTIFICATION", true)
        }
        startActivity(Intent(this, DashboardActivity::class.java).apply {
            putExtra("user_creds", userCreds)
        })
        supportFinishAfterTransition()
    }

    override fun onLoginFailed() {
        // The message is attached to the nav host's root view; nothing navigates, so the user
        // stays on the current screen to try again.
        Snackbar.make(
            binding.preBoardNavHostFragment.rootView,
            "An error has occurred make sure that your phone number and password are correct",
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun onUserPasswordExpired(userCreds: UserCreds) {
        Log.i(TAG, "UserPassword Expired")
        val navController = findNavController(R.id.preBoardNavHostFragment)
        val navOpts = Bundle().apply {
            // The credentials travel under the same "user_creds" key that the dashboard intents
            // use as their extra name.
            putParcelable("user_creds", userCreds)
        }
        navController.navigate(R.id.preBoardUpdatePasswordFragment, navOpts)
    }

    override fun onPasswordUpdateSuccess(userCreds: UserCreds) {
        UserCredsDb.write(userCreds)
        getSharedPreferences("USER_DEFAULTS", Context.MODE_PRIVATE).edit {
            putBoolean("SEEN_TEST_NOTIFICATION", true)
        }
        startActivity(Intent(this, DashboardActivity::class.java).apply {
            putExtra("user_creds", userCreds)
        })
        supportFinishAfterTransition()
    }

    /**
     * Unlike the login and password-update paths, this one leaves the SEEN_TEST_NOTIFICATION
     * preference untouched.
     */
    override fun onPartialOnBoardComplete(creds: UserCreds) {
        UserCredsDb.write(creds)
        startActivity(Intent(this, DashboardActivity::class.java).apply {
            putExtra("user_creds", creds)
        })
        supportFinishAfterTransition()
    }

}
