/*
 * Shows the tutorial step before acceptance: a tooltip balloon over the accept button asks the
 * user to tap it. The tap is forwarded to the host through OpportunityListener. The balloon is
 * built and shown each time the view is created. It is aligned to the top of the button and
 * shifted by 150 horizontally and -25 vertically. It dismisses after 2000 ms, on a touch outside
 * it, or on a tap on it. The host must implement the listener interface.
 */
package com.evroto.primestreet.fragment.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.TutorialOpportunityBinding

class TutorialOpportunityFragment: Fragment() {
    private var _binding: TutorialOpportunityBinding? = null
    private val binding: TutorialOpportunityBinding
        get() = _binding!!

    private var listener: OpportunityListener? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the returned root is added by the fragment manager.
        _binding = TutorialOpportunityBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //region Balloon Setup
        val balloon = Balloon.Builder(requireContext())
                .setArrowColorResource(R.color.black)
                .setBackgroundColorResource(R.color.black)
                .setText("Please tap to accept")
                .setAutoDismissDuration(2000)
                .setDismissWhenTouchOutside(true)
                .setDismissWhenClicked(true)
                .setWidthRatio(0.45f)
                .setPadding(6)
                .setTextSize(16f)
                .setArrowOrientation(ArrowOrientation.BOTTOM)
                .setArrowPosition(0.5f)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .build()
        //endregion

        balloon.showAlignTop(binding.buttonAccept, 150, -25)

        // The tooltip does not trigger anything itself. Only this click calls
        // onOpportunityComplete, and nothing happens once the listener has been cleared.
        binding.buttonAccept.setOnClickListener {
            listener?.onOpportunityComplete()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; binding must not be read again until the next onCreateView.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rejects any context that does not implement OpportunityListener by throwing, so the
        // accept tap always has a receiver while attached.
        if (context is OpportunityListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OpportunityListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        const val TAG = "TutorialOppFrg"

        fun newInstance() = TutorialOpportunityFragment()
    }

    interface OpportunityListener {
        fun onOpportunityComplete()
    }
}
