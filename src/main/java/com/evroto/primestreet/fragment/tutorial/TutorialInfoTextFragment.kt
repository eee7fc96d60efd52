/*
 * Serves four tutorial text steps with one fragment class. newInstance stores a nav-type string
 * and a skip flag in the arguments bundle. When the view is created, those values choose the title
 * and body string resources, whether the end-tutorial button shows, and which listener callback
 * the Continue button fires. The host must implement TutorialInfoTextListener, which has one
 * completion callback per nav type plus onEndTutorial.
 */
package com.evroto.primestreet.fragment.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.TutorialInfoTextBinding

class TutorialInfoTextFragment : Fragment() {
    companion object {
        const val TAG = "TutorialInfoTextFrg"
        const val NAV_TYPE_INTRO = "intro"
        const val NAV_TYPE_TRANSFERS = "transfers"
        const val NAV_TYPE_FUNNEL = "funnel"
        const val NAV_TYPE_TIPS_AND_TRICKS = "tips_and_tricks"
        private const val NAV_TYPE = "nav_type"
        private const val CAN_SKIP = "can_skip"

        /**
         * navType should be one of the NAV_TYPE_* constants. Any other value is accepted here but
         * leads to the fallback cases in onViewCreated.
         */
        fun newInstance(navType: String, canSkip: Boolean): TutorialInfoTextFragment {
            return TutorialInfoTextFragment().apply {
                arguments = Bundle().apply {
                    putString(NAV_TYPE, navType)
                    putBoolean(CAN_SKIP, canSkip)
                }
            }
        }
    }

    /**
     * Read once on first use, after the arguments are set. A missing value becomes "", which
     * matches no nav type: title and body fall back to R.string.app_name and Continue fires no
     * callback.
     */
    private val navType: String by lazy { arguments?.getString(NAV_TYPE) ?: "" }
    /**
     * Without arguments or without the key, this is false, so the skip button stays hidden.
     */
    private val canSkip: Boolean by lazy { arguments?.getBoolean(CAN_SKIP) ?: false}

    private var _binding: TutorialInfoTextBinding? = null
    private val binding: TutorialInfoTextBinding
        get() = _binding!!

    private var listener: TutorialInfoTextListener? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = TutorialInfoTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, newInstance(NAV_TYPE_FUNNEL, true) shows the end button wired to
        // onEndTutorial, while passing false sets it to GONE.
        if (canSkip) {
            binding.buttonEndTutorial.visibility = View.VISIBLE
            binding.buttonEndTutorial.setOnClickListener {
                listener?.onEndTutorial()
            }
        } else {
            binding.buttonEndTutorial.visibility = View.GONE
        }

        binding.buttonContinue.setOnClickListener {
            // This when has no else branch, so an unrecognised navType leaves Continue with no
            // effect.
            when (navType) {
                NAV_TYPE_INTRO -> listener?.onIntroComplete()
                NAV_TYPE_TRANSFERS -> listener?.onTransfersComplete()
                NAV_TYPE_FUNNEL -> listener?.onFunnelComplete()
                NAV_TYPE_TIPS_AND_TRICKS -> listener?.onTipsAndTricksComplete()
            }
        }

        // Title and body are chosen by two separate whens. Adding a nav type means extending both
        // of them, the click mapping above, and the listener interface.
        binding.textContent.setText(when (navType) {
            NAV_TYPE_INTRO -> R.string.tutorial_intro
            NAV_TYPE_TRANSFERS -> R.string.tutorial_transfers
            NAV_TYPE_FUNNEL -> R.string.tutorial_funnel
            NAV_TYPE_TIPS_AND_TRICKS -> R.string.tutorial_tips_and_tricks
            else -> R.string.app_name
        })

        binding.textAlmostDone.setText(when (navType) {
            NAV_TYPE_INTRO -> R.string.tutorial_intro_title
            NAV_TYPE_TRANSFERS -> R.string.tutorial_transfers_title
            NAV_TYPE_FUNNEL -> R.string.tutorial_funnel_title
            NAV_TYPE_TIPS_AND_TRICKS -> R.string.tutorial_tips_and_tricks_title
            else -> R.string.app_name
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a context implementing TutorialInfoTextListener is accepted. Any other context
        // makes attaching throw, so every button callback has a receiver.
        if (context is TutorialInfoTextFragment.TutorialInfoTextListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement TutorialInfoTextListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so a fragment that has been detached keeps no reference to the host.
        listener = null
    }

    interface TutorialInfoTextListener {
        fun onIntroComplete()
        fun onTransfersComplete()
        fun onFunnelComplete()
        fun onTipsAndTricksComplete()
        fun onEndTutorial()
    }
}
