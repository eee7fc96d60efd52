/*
 * Shows a tutorial step whose complete button carries a tooltip balloon asking the user to tap it.
 * The tap is then reported to the host through OpportunityAcceptedListener. The balloon is built
 * from requireContext() on every view creation, so it appears again each time the view is
 * recreated. It dismisses itself after 2000 ms, or on a touch outside it or a tap on it. Binding
 * and listener follow the same lifecycle as the other tutorial fragments.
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
import com.evroto.primestreet.databinding.TutorialOpportunityAcceptedBinding

class TutorialOpportunityAcceptedFragment: Fragment() {
    private var _binding: TutorialOpportunityAcceptedBinding? = null
    private val binding: TutorialOpportunityAcceptedBinding
        get() = _binding!!

    private var listener: OpportunityAcceptedListener? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        _binding = TutorialOpportunityAcceptedBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //region Balloon Setup
        val balloon = Balloon.Builder(requireContext())
                .setArrowColorResource(R.color.black)
                .setBackgroundColorResource(R.color.black)
                .setText("Please tap \uD83D\uDC4D")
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

        balloon.showAlignTop(binding.buttonComplete, 0, -25)

        // The balloon only prompts; this click is what advances the tutorial, through the host
        // callback. A tap after onDetach is ignored because the listener is null.
        binding.buttonComplete.setOnClickListener {
            listener?.onOpportunityAcceptedComplete()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed views can be released; later reads of binding throw.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OpportunityAcceptedListener, or attaching fails with a
        // RuntimeException naming the context.
        if (context is OpportunityAcceptedListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OpportunityAcceptedListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so no reference to the host survives detachment.
        listener = null
    }

    companion object {
        const val TAG = "TutOppAcceptFrg"

        fun newInstance() = TutorialOpportunityAcceptedFragment()
    }

    interface OpportunityAcceptedListener {
        fun onOpportunityAcceptedComplete()
    }
}
