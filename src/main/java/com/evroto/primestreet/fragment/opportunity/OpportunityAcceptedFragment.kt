package com.evroto.primestreet.fragment.opportunity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.OpportunityAcceptedFragmentBinding

class OpportunityAcceptedFragment : Fragment() {

  /**
   * Missing arguments read as not lost, so the accepted texts are shown.
   */
  private val isLost: Boolean by lazy { arguments?.getBoolean(IS_LOST) ?: false }

  private val message: String by lazy { arguments?.getString(MESSAGE) ?: "" }

  private var _binding: OpportunityAcceptedFragmentBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; access outside that window throws.
   */
  private val binding get() = _binding!!

  private var listener: AcceptedCompleteListener? = null

  companion object {
    const val TAG = "OppAccptFrg"

    private const val IS_LOST = "IS_LOST"
    private const val MESSAGE = "MESSAGE"

    fun newInstance(isLost: Boolean, message: String? = null): OpportunityAcceptedFragment {
      val fragment = OpportunityAcceptedFragment()
      fragment.arguments = Bundle().apply {
        putBoolean(IS_LOST, isLost)
        putString(MESSAGE, message ?: "")
      }
      return fragment
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = OpportunityAcceptedFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the view reference so the binding does not outlive the destroyed view.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (isLost) {
      binding.textAccepted.setText(R.string.opportunity_lost)
      binding.textYouGotIt.setText(R.string.no_longer_available)
      // A null message was stored as an empty string, so this can blank the instructions.
      binding.textInstructions.setText(message)
    } else {
      binding.textAccepted.setText(R.string.opportunity_accepted)
      binding.textYouGotIt.setText(R.string.you_got_it)
      binding.textInstructions.setText(R.string.invite_accepted_instructions)
    }
    // After onDetach clears the listener, a click does nothing.
    binding.buttonComplete.setOnClickListener { listener?.onAcceptedComplete() }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is AcceptedCompleteListener) {
      listener = context
    } else {
      // The host must implement the listener; any other host fails on attach.
      throw RuntimeException("$context must implement AcceptedCompleteListener")
    }
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  interface AcceptedCompleteListener {
    fun onAcceptedComplete()
  }
}
