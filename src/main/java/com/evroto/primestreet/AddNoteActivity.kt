/*
 * Shows a screen for writing a note on a referral and sending it. Observers for the referral,
 * created note and error are registered on resume and removed on pause. Each resume resolves the
 * user from the stored credentials and fetches the referral, whose name fills the greeting line.
 * Pressing done checks the bound note's text and, if it is not blank, resolves the user again and
 * asks the note view model to create the note. A note emission returns RESULT_OK and finishes,
 * while an error emission shows a snackbar.
 */
package com.evroto.primestreet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.databinding.AddNoteBinding
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.viewmodel.NoteViewModel
import com.evroto.primestreet.viewmodel.ReferralViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class AddNoteActivity : AppCompatActivity(), CoroutineScope {

    /**
     * These keys are used both for the launching intent's extras and for the saved-state bundle.
     */
    companion object {
        const val REFERRAL_ID = "referral_id"
        const val USER_CREDS = "user_creds"
        const val REQUEST_CODE = 819
        const val TAG = "AddNoteAct"

    }

    private lateinit var userCreds: UserCreds

    private lateinit var referralId: String

    /**
     * Validation reads note.text from this object, so typed text reaches it only if the layout's
     * binding writes edits back into it.
     */
    private val note: ReferralNote = ReferralNote()

    // View Models
    private lateinit var referralViewModel: ReferralViewModel
    private lateinit var noteViewModel: NoteViewModel

    private lateinit var binding: AddNoteBinding

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main;


    /**
     * This runs when the activity instance is constructed, so a recreated activity gets a fresh
     * timestamp.
     */
    init {
        note.time = DateTime.now().toString()
    }

    /**
     * This runs after onCreate, so saved values replace those read from the intent. A missing
     * entry gives blank credentials or an empty id.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        userCreds = savedInstanceState.getParcelable(USER_CREDS) ?: UserCreds.blank()
        referralId = savedInstanceState.getString(REFERRAL_ID) ?: ""
        Log.i(TAG, "onRestoreInstanceState()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate()")
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.add_note)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.apply {
            title = "Add Note"
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        }
        binding.note = note

        referralViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)
        noteViewModel = ViewModelProvider(this).get(NoteViewModel::class.java)

        // With no extras, both lateinit fields stay unset. The coroutines and onSaveInstanceState
        // check for that before using them.
        this.intent?.extras?.apply {
            userCreds = getParcelable(USER_CREDS) ?: UserCreds.blank()
            referralId = getString(REFERRAL_ID) ?: ""
        }

        // Focus goes to the body field before the keyboard is forced open, so typing lands there.
        binding.textInputNoteBody.requestFocus()

        // Show the soft keyboard so the note can be typed right away
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume()")
        // Observers are added here and removed in onPause, so repeated resumes never stack
        // duplicates. A new observer also receives the LiveData's latest value, so a note already
        // created triggers completeActivity again.
        referralViewModel.referral().observe(this@AddNoteActivity, Observer {
            it?.apply {
                updateDisplayText(it)
            }
        })
        noteViewModel.note.observe(this@AddNoteActivity, Observer {
            it?.apply {
                Log.d(TAG, "Note Create Success ${it.toJson()}")
                completeActivity()
            }
        })
        // Unlike the other observers this has no null check, so any emission shows the message.
        noteViewModel.error.observe(this@AddNoteActivity, Observer {
            Log.e(TAG, "Note Create Error: ${it?.toJson()}")
            displayErrorMessage("An error has occurred please try to save your note again.")
        })
        fetchReferral()
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause()")
        referralViewModel.referral().removeObservers(this@AddNoteActivity)
        noteViewModel.note.removeObservers(this@AddNoteActivity)
        noteViewModel.error.removeObservers(this@AddNoteActivity)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The isInitialized checks skip fields never set because the intent had no extras, since
        // reading them would throw.
        if (::userCreds.isInitialized) outState.putParcelable(USER_CREDS, userCreds)
        if (::referralId.isInitialized) outState.putString(REFERRAL_ID, referralId)
        super.onSaveInstanceState(outState)
        Log.i(TAG, "onSaveInstanceState()")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_option_done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The keyboard is hidden before navigating to the parent activity so it does not stay
            // on screen.
            android.R.id.home -> {
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                NavUtils.navigateUpFromSameTask(this)
                return true
            }
            // This branch does not return true, so the result comes from the superclass call
            // below.
            R.id.action_done -> {
                // Verify and save
                this.hideKeyboard(binding.textInputNoteBody)
                Log.i(TAG, "Note Text: ${note.text}")
                validateAndSaveNote()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The user lookup is awaited on the main dispatcher. If it yields null, nothing is fetched and
     * no message appears, so the greeting keeps its layout text.
     */
    private fun fetchReferral() = launch {
        if (!::userCreds.isInitialized) return@launch
        val user: User? = User.getUserForCredsAsync(userCreds).await()
        user?.apply {
            referralViewModel.fetchReferral(authToken(), agentId(), referralId, true)
        }
    }

    private fun updateDisplayText(referral: Referral) {
        binding.textEditWelcome.setText("What's new with ${referral.displayName()}?")
    }

    private fun displayErrorMessage(message: String) {
        Snackbar.make(binding.textInputNoteBody, message, Snackbar.LENGTH_LONG).show()
    }

    private fun validateAndSaveNote() {
        // isBlank treats whitespace-only text as empty. The field shows an error and takes focus
        // again, and no request is sent.
        if (note.text.isBlank()) {
            binding.textInputNoteBody.error = "Note cannot be blank"
            binding.textInputNoteBody.requestFocusFromTouch()
        } else {
            Log.d(TAG, "All good lets send it")
            // Hide the keyboard
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            saveNote()
        }

    }

    /**
     * The outcome is not returned here. It arrives through the note or error observers registered
     * in onResume, and only while the activity is resumed.
     */
    private fun saveNote() = launch {
        if (!::userCreds.isInitialized) return@launch
        val user: User? = User.getUserForCredsAsync(userCreds).await()
        user?.apply {
            noteViewModel.createNote(authToken(), agentId(), referralId, note)
        }
    }

    private fun completeActivity() {
        // The result intent carries no data, so the caller learns only that a note was created.
        setResult(Activity.RESULT_OK, Intent())
        finishAfterTransition()
    }

}
