/*
 * Shows the success screen after a referral's stage is submitted, with its headline and message
 * picked from the stage and action stored in the fragment arguments. Closed and leased referrals
 * also get a burst of confetti. The complete button tells the host activity through
 * CloseReferralSuccessListener. The host must implement that interface, or attaching throws.
 */
package com.evroto.primestreet.fragment.referral

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.CloseReferralSuccessBinding
import com.evroto.primestreet.model.referral.ReferralStage
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter

class CloseReferralSuccessFragment : Fragment() {

    companion object {
        const val TAG = "ClsRefScsFrg"

        private const val STAGE = "stage"
        private const val ACTION = "action"

        /**
         * Both values go into the arguments bundle, so they survive fragment recreation and are
         * read lazily by mStage and action.
         */
        fun newInstance(stage: ReferralStage, action: String): CloseReferralSuccessFragment {
            val fragment = CloseReferralSuccessFragment()
            val args = Bundle()

            args.putParcelable(STAGE, stage)
            args.putString(ACTION, action)

            fragment.arguments = args
            return fragment
        }
    }

    interface CloseReferralSuccessListener {
        fun onSuccessConfirmed()
    }

    private var _binding: CloseReferralSuccessBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; touching it outside that window throws a
     * NullPointerException, because _binding is null there.
     */
    private val binding: CloseReferralSuccessBinding
        get() = _binding!!

    /**
     * Missing arguments fall back to UNDER_CONTRACT and an empty action, which together show the
     * "now under contract" headline.
     */
    private val mStage: ReferralStage by lazy { arguments?.getParcelable(STAGE) ?: ReferralStage.UNDER_CONTRACT }
    private val action: String by lazy { arguments?.getString(ACTION) ?: "" }

    private var listener: CloseReferralSuccessListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CloseReferralSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the LEASED and fallback branches replace textSuccess; the other stages keep
        // whatever text the layout gives it.
        when (mStage) {
            ReferralStage.UNDER_CONTRACT -> {
                // Only this exact action string picks the "nice work" headline; any other action,
                // including the empty default, gets "now under contract".
                if (action == "action_update_sale_date") {
                    binding.textUnderContract.setText(R.string.nice_work)
                } else {
                    binding.textUnderContract.setText(R.string.now_under_contract)
                }
            }
            ReferralStage.CLOSED -> {
                binding.textUnderContract.setText(R.string.now_closed)
            }

            ReferralStage.LEASED -> {
                binding.textUnderContract.text = "Now Leased!"
                binding.textSuccess.text = "Your leasing information was successfully submitted"
            }
            else -> {
                binding.textUnderContract.text = "Done!"
                binding.textSuccess.text = "Your information was successfully submitted"
            }
        }

        // The safe call makes a click after detach a no-op.
        binding.buttonComplete.setOnClickListener {
            listener?.onSuccessConfirmed()
        }

        // One burst from a point centered horizontally and 30% down the view, spreading a full
        // circle and emitting up to 100 particles over 100 milliseconds.
        if (mStage == ReferralStage.CLOSED || mStage == ReferralStage.LEASED) {
            binding.konfettiView.start(
                Party(
                    spread = 360,
                    speed = 0f,
                    maxSpeed = 30f,
                    damping = 0.9f,
                    colors = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xB48def),
                    emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(100),
                    position = Position.Relative(0.5, 0.3)))
        }
    }

    /**
     * Fails fast when the host activity does not implement the callback, so a missing host
     * callback shows up on attach and not when the button is tapped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CloseReferralSuccessListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement CloseReferralSuccessListener")
        }
    }

    /**
     * Clearing the reference keeps the fragment from holding the detached activity.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
