/*
 * Collects feedback text, adds the device maker, model and OS version, and sends it through
 * FeedbackViewModel using a user looked up from the credentials passed in the launching intent.
 * LiveData observers are attached in onResume and removed in onPause, so results reach the screen
 * only while it is in the foreground. A success opens a thank-you dialog that names the agent, and
 * dismissing that dialog finishes the activity; an error shows a snackbar. Credentials and display
 * name are saved across recreation, so the agent lookup is skipped once a real name is known.
 */
package com.evroto.primestreet

import android.os.Build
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
import com.evroto.primestreet.databinding.SendFeedbackBinding
import com.evroto.primestreet.model.Feedback
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.viewmodel.AgentViewModel
import com.evroto.primestreet.viewmodel.FeedbackViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FeedbackActivity : AppCompatActivity(), CoroutineScope {

    private lateinit var binding: SendFeedbackBinding
    /**
     * This single instance is handed to the layout binding, read during validation, then filled
     * with device details and sent.
     */
    private val feedback = Feedback()

    private lateinit var userCreds : UserCreds

    /**
     * The default "Agent" also marks that no agent name has been fetched yet; onResume compares
     * against it.
     */
    private var displayName = "Agent"

    /**
     * Coroutines launched here run on the main dispatcher, so view model calls after each await
     * happen on the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private lateinit var feedbackViewModel : FeedbackViewModel
    private lateinit var agentViewModel : AgentViewModel

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing parcelable falls back to UserCreds.blank(), so the lateinit field is still
        // assigned.
        userCreds = savedInstanceState.getParcelable(USER_CREDS) ?: UserCreds.blank()
        displayName = savedInstanceState.getString(DISPLAY_NAME,"Agent")
        Log.i(TAG, "onRestoreInstanceState()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.send_feedback)

        // Install our Toolbar
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.let { actionBar ->
            actionBar.title = "Send Feedback"
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        }

        binding.feedback = feedback

        feedbackViewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)
        agentViewModel = ViewModelProvider(this).get(AgentViewModel::class.java)

        // userCreds is assigned here only when the intent has extras.
        intent?.extras?.let {
            userCreds = it.getParcelable(USER_CREDS) ?: UserCreds.blank()
        }

    }

    override fun onResume() {
        super.onResume()

        // Observers are registered on every resume and removed in onPause, so each foreground pass
        // has one observer per LiveData.
        feedbackViewModel.success().observe(this, {
            Log.d(TAG, "Feedback Send Success: ${it.toJson()}")
            completeActivity()
        })

        feedbackViewModel.error().observe(this, {
            Log.e(TAG,"Send Feedback Error: ${it?.toJson()}")
            displayErrorMessage()
        })

        agentViewModel.agent().observe(this, {
            Log.i(TAG, "We Have an Agent")
            // Only a non-null display name replaces the current value.
            it.name.display?.let { name ->
                displayName = name
            }
        })

        // After a restore that saved a fetched name such as "Sam", this check fails and no network
        // lookup is made.
        if ( displayName == "Agent" ){
            fetchAgent()
        }

    }

    override fun onPause() {
        super.onPause()

        feedbackViewModel.success().removeObservers(this)
        feedbackViewModel.error().removeObservers(this)
        agentViewModel.agent().removeObservers(this)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(USER_CREDS, userCreds)
        outState.putString(DISPLAY_NAME, displayName)
        super.onSaveInstanceState(outState)
        Log.i(TAG, "onSaveInstanceState()")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_option_done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Handle item selection
        when (item.itemId) {
            // After sending, control falls through to the super call instead of returning true.
            R.id.action_done -> {
                hideKeyboard(this, binding.textInputFeedbackText)
                Log.i(TAG,"Feedback Text: ${feedback.text}")
                validateAndSendFeedback()
            }

            android.R.id.home -> {
                NavUtils.navigateUpFromSameTask(this)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }


    // **** Network
    private fun fetchAgent() = launch {
        // Lookup failures are logged and swallowed, leaving displayName at its default, so the
        // thank-you dialog then addresses "Agent".
        try {
            val user = User.getUserForCredsAsync(userCreds).await()
            if ( user != null ) {
                agentViewModel.fetchAgent(user.authToken(),user.agentId(), false)
            }
        } catch (e: Exception) {
            Log.d(TAG,"Failed to fetch user credentials.")
        }
    }

    private fun displayErrorMessage(){

        val snackbar = Snackbar.make(binding.textInputFeedbackText, "An error has occurred please try to send your feedback again.", Snackbar.LENGTH_LONG)
        snackbar.show()

    }

    private fun validateAndSendFeedback(){
        // isBlank rejects empty and whitespace-only text, so "   " shows the error on the input
        // field and nothing is sent.
        if ( feedback.text.isBlank()){
            binding.textInputFeedbackText.error = "Feedback cannot be blank"
            binding.textInputFeedbackText.requestFocusFromTouch()
        } else {
            Log.d(TAG,"All good lets send it")
            sendFeedback()
        }
    }

    /**
     * When no user is found for the credentials, nothing is sent and neither observer fires.
     */
    private fun sendFeedback() = launch {

        // Stored as "maker:model", joined with a colon.
        feedback.deviceModelType = "${Build.MANUFACTURER}:${Build.MODEL}"
        feedback.osVersion = Build.VERSION.RELEASE

        val user = User.getUserForCredsAsync(userCreds).await()

        if ( user != null ) {
            feedbackViewModel.sendFeedback(user.authToken(), feedback)
        }

    }

    private fun completeActivity(){

        // displayName is substituted into the feedback_copy string resource.
        var message = resources.getString(R.string.feedback_copy, displayName)

        MaterialDialog(this).show {
            title(text = "Thank You" )
            message(text = message)
            positiveButton(text = "OK") {
                it.dismiss()
            }
            // Finishing is tied to dismissal, so both the OK button and any other way of closing
            // the dialog end the activity.
            onDismiss {
                Log.i(TAG,"dialog dismiss")
                supportFinishAfterTransition()
            }
        }

    }

    companion object {
        /**
         * Used both as the intent extra key when launching this screen and as the key in the saved
         * state bundle.
         */
        const val USER_CREDS = "user_creds"
        private const val DISPLAY_NAME = "display_name"
        const val TAG = "FeedbackAct"
    }
}
