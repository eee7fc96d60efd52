/*
 * Shows the tutorial's final screen by reusing the info-text layout. It fills the title, body and
 * button label in code instead of from resources. The skip button is hidden, and a tap on Finish
 * goes to the host through CompleteListener. The host must implement that interface or attaching
 * fails. The binding exists only between onCreateView and onDestroyView, and the listener only
 * between onAttach and onDetach.
 */
package com.evroto.primestreet.fragment.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evroto.primestreet.databinding.TutorialInfoTextBinding

class TutorialCompleteFragment : Fragment() {
    private var _binding: TutorialInfoTextBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onCreateView or after onDestroyView.
     */
    private val binding: TutorialInfoTextBinding
        get() = _binding!!

    private var listener: CompleteListener? = null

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
        // Releases the destroyed view hierarchy. From here on, any read of binding throws until
        // the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared layout carries an end-tutorial button, but on the last screen there is
        // nothing left to skip.
        binding.buttonEndTutorial.visibility = View.GONE
        binding.textAlmostDone.text = "Congratulations!"
        binding.textContent.text = "You've finished the tutorial and are ready to start working PrimeStreet referrals!\n\nIf you would like to see this tutorial again, you can find it in: Profile \u2192 Settings \u2192 Tutorial"

        binding.buttonContinue.text = "Finish"
        binding.buttonContinue.setOnClickListener {
            // The safe call means a tap arriving after onDetach does nothing.
            listener?.onTutorialComplete()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context given on attach must implement CompleteListener. Checking here makes a wrong
        // host fail at once instead of silently ignoring Finish taps.
        if (context is TutorialCompleteFragment.CompleteListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement CompleteListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        const val TAG = "TutCompleteFrg"

        fun newInstance() = TutorialCompleteFragment()
    }

    interface CompleteListener {
        fun onTutorialComplete()
    }
}
