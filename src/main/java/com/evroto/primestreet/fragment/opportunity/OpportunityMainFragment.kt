package com.evroto.primestreet.fragment.opportunity

import android.content.Context
import android.media.RingtoneManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.api.AppApi
import com.evroto.primestreet.api.payload.InviteResponse
import com.evroto.primestreet.api.response.OpportunityError
import com.evroto.primestreet.databinding.OpportunityMainFragmentBinding
import com.evroto.primestreet.model.notification.NotificationData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OpportunityMainFragment : Fragment(), CoroutineScope {

  private val job = Job()

  /**
   * Coroutines launched here run on the main thread, so they can touch views directly.
   */
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main + job

  private val title: String by lazy { arguments?.getString(TITLE) ?: "" }

  private val body: String by lazy { arguments?.getString(BODY) ?: "" }

  /**
   * Without a parcelable argument title and body are empty and every other field is null, so
   * both buttons send an empty token.
   */
  private val mReferralData: NotificationData by lazy {
    arguments?.getParcelable(REFERRAL_DATA)
      ?: NotificationData(
        "", "", null,
        null, null, null,
        null, null, null,
        null, null, null,
        null
      )
  }

  private var listener: ReferralInviteListener? = null

  private lateinit var binding: OpportunityMainFragmentBinding

  companion object {
    const val TAG = "OppMainFrg"

    private const val TITLE = "title"
    private const val BODY = "body"
    private const val REFERRAL_DATA = "referral_data"

    fun newInstance(title: String, body: String, referralData: NotificationData): OpportunityMainFragment {
      val fragment = OpportunityMainFragment()
      fragment.arguments = Bundle().apply {
        putString(TITLE, title)
        putString(BODY, body)
        putParcelable(REFERRAL_DATA, referralData)
      }
      // The instance is retained across configuration changes, keeping its lazily read arguments.
      fragment.retainInstance = true
      return fragment
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(
      inflater, R.layout.opportunity_main_fragment, container, false
    )
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.referralData = mReferralData

    // Runs on every view creation, so a recreated view plays the sound again.
    playSound()

    binding.buttonAccept.setOnClickListener {
      respondToInvite(mReferralData.acceptToken ?: "", InviteResponse.ACCEPT)
    }
    binding.buttonDecline.setOnClickListener {
      respondToInvite(mReferralData.acceptToken ?: "", InviteResponse.DECLINE)
    }
    val priceText: String? = mReferralData.price
    // Price is hidden when absent or empty, and always for RENTAL clients even when a price is
    // set.
    if (priceText.isNullOrEmpty() || mReferralData.clientType == "RENTAL") {
      binding.textPriceLabel.visibility = View.GONE
      binding.textPriceValue.visibility = View.GONE
    }
  }

  private fun playSound() {
    // Any failure is printed and ignored so view setup continues.
    try {
      val notificationUri = RingtoneManager.getActualDefaultRingtoneUri(requireContext(), RingtoneManager.TYPE_NOTIFICATION)
      val r = RingtoneManager.getRingtone(requireContext(), notificationUri)
      r.play()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is ReferralInviteListener) {
      listener = context
    } else {
      throw RuntimeException("$context must implement ReferralInviteListener")
    }
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  override fun onDestroy() {
    super.onDestroy()
    job.cancel()
  }

  private fun respondToInvite(acceptToken: String, inviteResponse: InviteResponse) = launch {
    // Both buttons are disabled before the request so the invite is answered once; nothing here
    // re-enables them.
    binding.buttonDecline.isEnabled = false
    binding.buttonAccept.isEnabled = false
    Log.i(TAG, "respondToInvite(token: $acceptToken, response: ${inviteResponse.name})")
    var providerId = ""
    var referralId = ""
    // The token is read as providerId/referralId, e.g. "12/34" gives providerId "12" and
    // referralId "34"; a token without "/" logs an error and leaves referralId empty.
    acceptToken.split("/").run {
      try {
        providerId = this[0]
        referralId = this[1]
      } catch (e: Exception) {
        Log.e(TAG, "split and assign of tokens failed", e)
      }
    }
    val (request, response, result) = AppApi.inAppRespondToInvitation(providerId, referralId, inviteResponse).await()
    when (response.statusCode) {
      200 -> {
        Log.i(TAG, "respond to invitation success ${String(response.data)}")
        when (inviteResponse) {
          InviteResponse.ACCEPT -> listener?.onInviteAccepted()
          InviteResponse.DECLINE -> listener?.onInviteDeclined()
          else -> Unit // no-op
        }
      }
      else -> {
        // A failed decline is still reported as declined; only a failed accept is reported as
        // lost, with the server's display message or an empty string.
        if (inviteResponse == InviteResponse.DECLINE) {
          listener?.onInviteDeclined()
        } else {
          Log.d(TAG, "TimeStamp: ${String(response.data)}")
          val payload = OpportunityError.deserialize(String(response.data))
          listener?.onInviteLost(payload?.displayMessage() ?: "")
        }
      }
    }
  }

  private fun showError(text: String) {
    Snackbar.make(binding.imageLogo, text, Snackbar.LENGTH_LONG).show()
  }

  interface ReferralInviteListener {
    fun onInviteAccepted()
    fun onInviteDeclined()
    fun onInviteLost(message: String)
  }
}
