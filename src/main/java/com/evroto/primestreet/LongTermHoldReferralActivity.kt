/*
 * An activity that puts a referral on a long-term hold. It collects a feedback note and a number
 * of months from a seek bar, then sends both through LongTermHoldViewModel. The creds and the
 * referral arrive as intent extras and survive recreation through the saved-state bundle. The send
 * button validates the note, disables itself and calls save, which looks up the user and asks the
 * view model to update the stage with the note. The success map observed between onResume and
 * onPause picks the message returned to the caller, and the activity then finishes.
 */
package com.evroto.primestreet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evroto.primestreet.databinding.LongTermHoldBinding
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.model.referral.ReferralNoteType
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.util.isEmptyOrBlank
import com.evroto.primestreet.viewmodel.LongTermHoldViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.DateTime

class LongTermHoldReferralActivity : AppCompatActivity(), CoroutineScope {
    companion object {
        const val TAG = "LongTermHoldAct"
        const val REQUEST_CODE = 6006
        const val USER_CREDS = "user_creds"
        const val REFERRAL = "referral"
        const val RESULT_MESSAGE = "result_message"
    }

    private lateinit var binding: LongTermHoldBinding
    private lateinit var longTermViewModel: LongTermHoldViewModel
    private var userCreds: UserCreds? = null
    private var referral: Referral? = null
    /**
     * The hold length in months, set from the seek bar as progress plus one, so its smallest value
     * is 1.
     */
    private var months = 1
    /**
     * A single note is created per activity instance, stamped with its creation time and a
     * stage-change type; validateText reads its text, so that text must reach it through the
     * layout's binding of `note`.
     */
    private val note = ReferralNote().apply {
        time = DateTime.now().toString()
        type = ReferralNoteType.STAGE_CHANGE
    }

    /**
     * Coroutines launched here run on the main thread, so setDisplayText and save can touch views
     * directly; the context holds no Job, so there is no scope-wide cancellation.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * This runs after onCreate, so saved values replace any read from the intent extras; missing
     * keys fall back to blank creds and an empty Referral.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        userCreds = savedInstanceState.getParcelable(USER_CREDS) ?: UserCreds.blank()
        referral = savedInstanceState.getParcelable(REFERRAL) ?: Referral()

        Log.i(TAG, "onRestoreInstanceState()")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The mutable properties are copied to locals so the null checks smart-cast; null values
        // are not written to the bundle.
        val creds = userCreds
        if (creds != null) {
            outState.putParcelable(USER_CREDS, creds)
        }
        val ref = referral
        if (ref != null) {
            outState.putParcelable(REFERRAL, ref)
        }

        super.onSaveInstanceState(outState)

        Log.i(TAG, "onSaveInstanceState")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate()")
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.long_term_hold)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.apply {
            title = "Long Term Hold"
            setDisplayHomeAsUpEnabled(true)
        }

        binding.note = note
        longTermViewModel = ViewModelProvider(this)
            .get(LongTermHoldViewModel::class.java)

        //Setup Seek Bar
        binding.seekBarMonths.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Progress is zero-based: for example, progress 0 gives 1 month and progress 5 gives 6
            // months.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                months = progress + 1
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // With no extras at all, both fields stay null until a restore; save covers that case with
        // its own fallbacks.
        intent?.extras?.apply {
            userCreds = getParcelable(USER_CREDS) ?: UserCreds.blank()
            referral = getParcelable(REFERRAL) ?: Referral()
        }

        this.setDisplayText()
        // Hiding the keyboard first means the focus change to the note field on a validation error
        // happens with the keyboard closed.
        binding.buttonSend.setOnClickListener {
            hideKeyboard(this, binding.textInputNote)

            if (validateText()) {
                // The button is disabled before saving so further taps do nothing; nothing in this
                // class enables it again.
                binding.buttonSend.isEnabled = false
                save()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The observer is registered on each resume and removed on pause, so it reacts only while
        // the screen is in front.
        longTermViewModel.success().observe(this,
            Observer { successResponse ->
                val updateSuccess = successResponse["referral_update"] != null
                val noteSuccess = successResponse["note_create"] != null

                Log.d(TAG, "Referral Update Success: $updateSuccess")
                Log.d(TAG, "Note Create Success: $noteSuccess")

                val refName = referral?.displayName() ?: "Referral"
                if (updateSuccess && noteSuccess) {
                    complete("$refName was put on Long Term Hold for $months months.")
                } else {
                    complete("$refName failed to be moved to Long Term Hold")
                }
            })
    }

    override fun onPause() {
        super.onPause()

        longTermViewModel.success().removeObservers(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The soft keyboard is hidden before navigating up so it doesn't stay open over
                // the parent screen.
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                NavUtils.navigateUpFromSameTask(this)

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setDisplayText() = launch {
        // First and last names are joined without a space only to test for emptiness; a first name
        // with no last name displays with a trailing space.
        fun textToDisplay(ref: Referral?): String {
            val firstName = ref?.name?.first ?: ""
            val lastName = ref?.name?.last ?: ""
            val name = "$firstName$lastName"

            return when (name.isEmpty()) {
                true -> "this referral"
                false -> "$firstName $lastName"
            }
        }

        val text = "Please provide some feedback for putting ${textToDisplay(referral)} on hold"
        binding.textOnHoldInfo.text = text
    }

    private fun validateText(): Boolean {
        val currText = note.text
        if (currText.isEmptyOrBlank()) {
            binding.textInputNote.error = "We need feedback like this to help our agents get the best referral possible"
            binding.textInputNote.requestFocusFromTouch()
            return false
        }

        return true
    }

    private fun save() = launch {
        val currCreds = userCreds ?: UserCreds.blank()
        val currRef = referral ?: Referral()
        // The expiration is set on the same object that is passed to the view model; when
        // `referral` is null, only the fallback object gets it.
        currRef.setStageExpiration(months)

        Log.d(TAG, "Saving referral with note")
        // If no user is found for the creds, no update is sent and the screen completes with a failure message.
        User.getUserForCredsAsync(currCreds).await()?.apply {
            // The auth token and the agent id come from the User that was found for the creds.
            longTermViewModel.updateStageWithNote(authToken(), agentId(), currRef, note)
        } ?: complete("${referral?.displayName() ?: "Referral"} failed to be moved to Long Term Hold")
    }

    /**
     * Both success and failure return RESULT_OK, so the caller can tell them apart only by the
     * RESULT_MESSAGE text.
     */
    private fun complete(message: String) {
        val completionIntent = Intent()
        completionIntent.putExtra(RESULT_MESSAGE, message)
        setResult(Activity.RESULT_OK, completionIntent)
        finishAfterTransition()
    }
}
