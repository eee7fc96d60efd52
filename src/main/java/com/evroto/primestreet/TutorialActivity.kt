/*
 * Runs a guided tutorial as a fixed chain of fragment screens shown one at a time in a single
 * container view. Each fragment reports that it is finished through a listener callback
 * implemented here, and that callback replaces the container's fragment with the next screen:
 * intro text, opportunity, opportunity accepted, transfers text, funnel text, referral,
 * tips-and-tricks text, then the completion screen. The referral step can open
 * TutorialNoteActivity for a result, and a successful result shows the referral screen again with
 * both flags set. canSkip comes from the launching intent and is handed to every info-text screen.
 */
package com.evroto.primestreet

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evroto.primestreet.databinding.ActivityTutorialBinding
import com.evroto.primestreet.fragment.tutorial.TutorialCompleteFragment
import com.evroto.primestreet.fragment.tutorial.TutorialInfoTextFragment
import com.evroto.primestreet.fragment.tutorial.TutorialOpportunityAcceptedFragment
import com.evroto.primestreet.fragment.tutorial.TutorialOpportunityFragment
import com.evroto.primestreet.fragment.tutorial.TutorialReferralFragment

class TutorialActivity : AppCompatActivity(),
  TutorialInfoTextFragment.TutorialInfoTextListener,
  TutorialOpportunityFragment.OpportunityListener,
  TutorialOpportunityAcceptedFragment.OpportunityAcceptedListener,
  TutorialReferralFragment.TutorialReferralListener,
  TutorialCompleteFragment.CompleteListener {

  private lateinit var binding: ActivityTutorialBinding

  /**
   * Stays false unless the launching intent's extras set CAN_SKIP, so the info-text screens are
   * told they cannot be skipped by default.
   */
  private var canSkip: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityTutorialBinding.inflate(layoutInflater)
    val view: View = binding.root
    setContentView(view)

    // Read before navIntro so the first screen already gets the caller's skip setting.
    intent?.extras?.let {
      canSkip = it.getBoolean(CAN_SKIP, false)
    }

    navIntro()
  }

  /**
   * The four info-text screens share one fragment class and one tag, and only the string key
   * passed to newInstance ("intro", "transfers", "funnel", "tips_and_tricks") tells them apart.
   */
  private fun navIntro() {
    val f = supportFragmentManager.beginTransaction()
    // replace removes whatever fragment the container holds, so only one tutorial screen exists at
    // a time and none is added to the back stack.
    f.replace(binding.container.id,
      TutorialInfoTextFragment.newInstance("intro", canSkip), "TutorialInfoTextFrg")
    f.commit()
  }

  override fun onIntroComplete() {
    val f = supportFragmentManager.beginTransaction()
    f.replace(binding.container.id,
      TutorialOpportunityFragment.newInstance(), "TutorialOppFrg")
    f.commit()
  }

  override fun onOpportunityComplete() {
    val f = supportFragmentManager.beginTransaction()
    f.replace(binding.container.id,
      TutorialOpportunityAcceptedFragment.newInstance(), "TutOppAcceptFrg")
    f.commit()
  }

  override fun onOpportunityAcceptedComplete() {
    val f = supportFragmentManager.beginTransaction()
    f.replace(binding.container.id,
      TutorialInfoTextFragment.newInstance("transfers", canSkip), "TutorialInfoTextFrg")
    f.commit()
  }

  override fun onTransfersComplete() {
    val f = supportFragmentManager.beginTransaction()
    f.replace(binding.container.id,
      TutorialInfoTextFragment.newInstance("funnel", canSkip), "TutorialInfoTextFrg")
    f.commit()
  }

  /**
   * The first time the referral screen appears, both flags are false; they become true only after
   * a note is saved in onActivityResult.
   */
  override fun onFunnelComplete() {
    val f = supportFragmentManager.beginTransaction()
    f.replace(binding.container.id,
      TutorialReferralFragment.newInstance(false, false), "TutorialRefFrg")
    f.commit()
  }

  /**
   * The result comes back through onActivityResult, matched by TutorialNoteActivity.REQUEST_CODE.
   */
  override fun onAddNote() {
    val intent = Intent(this, TutorialNoteActivity::class.java)
    startActivityForResult(intent, TutorialNoteActivity.REQUEST_CODE)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Nothing is read from data; a RESULT_OK under the note request code is enough to move on, and
    // any other result leaves the current referral screen in place.
    if (requestCode == TutorialNoteActivity.REQUEST_CODE && resultCode == RESULT_OK) {
      Log.d(TutorialNoteActivity.TAG, "Note Added Successfully")
      val f = supportFragmentManager.beginTransaction()
      f.replace(binding.container.id,
        TutorialReferralFragment.newInstance(true, true), "TutorialRefFrg")
      f.commit()
    }
  }

  override fun onReferralComplete() {
    val f = supportFragmentManager.beginTransaction()
    f.replace(binding.container.id,
      TutorialInfoTextFragment.newInstance("tips_and_tricks", canSkip), "TutorialInfoTextFrg")
    f.commit()
  }

  override fun onTipsAndTricksComplete() {
    val f = supportFragmentManager.beginTransaction()
    f.replace(binding.container.id,
      TutorialCompleteFragment.newInstance(), "TutCompleteFrg")
    f.commit()
  }

  /**
   * Both ending callbacks simply close the activity, so leaving early and finishing the last
   * screen return the user to the same place.
   */
  override fun onEndTutorial() {
    finish()
  }

  override fun onTutorialComplete() {
    finish()
  }

  companion object {
    const val TAG: String = "TutorialAct"
    const val CAN_SKIP = "can_skip"
  }
}
