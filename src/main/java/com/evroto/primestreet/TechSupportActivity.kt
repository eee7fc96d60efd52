/*
 * Screen where a user writes a support request that is emailed to their agent's contact address.
 * Credentials come from the launching intent, or from saved state after recreation. Each resume
 * observes both view models and refetches the agent, so its email is known before sending. The
 * done action validates the text, resolves the user on a main-thread coroutine and asks the tech
 * support view model to send. A true result shows a thank-you dialog that finishes the screen, and
 * a false result shows a retry snackbar.
 */
package com.evroto.primestreet

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.databinding.TechsupportBinding
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.viewmodel.AgentViewModel
import com.evroto.primestreet.viewmodel.TechSupportViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TechSupportActivity : AppCompatActivity(), CoroutineScope {

    private lateinit var binding: TechsupportBinding

    /**
     * Stays an empty Agent until the observer in onResume delivers one, so a send before then uses
     * this default's contact address.
     */
    private var agent: Agent = Agent()

    /**
     * Refreshed from the text field only in validateAndSendFeedback.
     */
    private var feedback: String = ""

    private lateinit var techSupportViewModel: TechSupportViewModel

    private lateinit var agentViewModel: AgentViewModel

    private lateinit var userCreds: UserCreds

    /**
     * Runs after onCreate, so a saved value replaces whatever the intent supplied; a missing key
     * falls back to blank credentials.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getParcelable<UserCreds>(USER_CREDS)?.let { userCreds ->
            this.userCreds = userCreds
        } ?: run { this.userCreds = UserCreds.blank() }
        Log.i(TAG, "onRestoreInstanceState()")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Safe to read because onCreate always assigns userCreds before any state can be saved.
        outState.putParcelable(USER_CREDS, this.userCreds)
        super.onSaveInstanceState(outState)
        Log.i(TAG, "onSaveInstanceState()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.techsupport)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.apply {
            setTitle("Get Tech Support")
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        }

        binding.feedback = feedback

        techSupportViewModel =
            ViewModelProvider(this)[TechSupportViewModel::class.java]

        agentViewModel =
            ViewModelProvider(this)[AgentViewModel::class.java]

        // Creds are taken from the intent only when it carries extras, and default to blank if
        // that key or the extras are absent.
        intent?.extras?.let { bundle ->
            userCreds = bundle.getParcelable(USER_CREDS) ?: UserCreds.blank()
        } ?: run { userCreds = UserCreds.blank() }
    }

    override fun onResume() {
        super.onResume()
        // Observers are added here and removed in onPause, so callbacks only arrive while the
        // screen is in the foreground and never stack up across resumes.
        techSupportViewModel.success().observe(this) { sentMail ->
            Log.d(TAG, "Tech Support Send Success: $sentMail")
            if (sentMail) {
                completeActivity()
            } else {
                Snackbar.make(binding.textInputTechSupportText, "An error has occurred please try to send your request again.", Snackbar.LENGTH_LONG).show()
            }
        }
        agentViewModel.agent().observe(this) { someAgent ->
            Log.i(TAG, "We Have an Agent")
            agent = someAgent
        }
        // Refetched on every resume, so the agent reflects current data each time the screen
        // returns.
        fetchAgent()
    }

    override fun onPause() {
        super.onPause()
        techSupportViewModel.success().removeObservers(this)
        agentViewModel.agent().removeObservers(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_option_done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                NavUtils.navigateUpFromSameTask(this)
                return true
            }
            R.id.action_done -> {
                hideKeyboard(this, binding.textInputTechSupportText)
                Log.i(TAG, "Support Text: $feedback")
                validateAndSendFeedback()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Suspends on the async user lookup without blocking the main thread; if no user matches the
     * credentials, nothing is fetched and agent keeps its previous value.
     */
    private fun fetchAgent() = launch {
        User.getUserForCredsAsync(userCreds).await()?.let { user ->
            agentViewModel.fetchAgent(user.authToken(), user.agentId(), false)
        }
    }

    private fun validateAndSendFeedback() {
        feedback = binding.textInputTechSupportText.text?.toString() ?: ""
        // isBlank also rejects whitespace-only text, e.g. "   " shows the error and sends nothing.
        if (feedback.isBlank()) {
            binding.textInputTechSupportText.error = "Content cannot be blank"
            binding.textInputTechSupportText.requestFocusFromTouch()
        } else {
            sendFeedBack()
        }
    }

    private fun sendFeedBack() = launch {
        // As with fetchAgent, a null user means no email is requested and no success or failure is
        // ever posted.
        User.getUserForCredsAsync(userCreds).await()?.let { user ->
            val recipient: String? = agent.contact.emailAddress
            techSupportViewModel.sendEmail(
                user.authToken(),
                user.agentId(),
                recipient ?: "",
                feedback
            )
        }
    }

    private fun completeActivity() {
        MaterialDialog(this).show {
            title(text = "Thank You")
            message(text = "Thank you for sending us your request for support. We will respond as soon as possible.")
            positiveButton(text = "OK") { dialog ->
                dialog.dismiss()
            }
            // Fires for the OK button and for any other way the dialog closes, so the activity
            // finishes in every case.
            onDismiss {
                Log.i(TAG, "dialog dismiss")
                supportFinishAfterTransition()
            }
        }
    }

    /**
     * Parent of every coroutine launched here; cancelling it in onDestroy abandons pending lookups
     * and sends.
     */
    private val job = Job()

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    companion object {
        const val TAG = "TechSupportAct"

        /**
         * Key shared by the intent extra and the saved instance state.
         */
        const val USER_CREDS = "user_creds"
    }
}
