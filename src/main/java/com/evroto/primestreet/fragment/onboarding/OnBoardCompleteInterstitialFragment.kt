/*
 * Finishes onboarding: once its view exists, it asks a fragment-scoped OnBoardViewModel to
 * complete onboarding and waits for the success value. On true it pauses one second on the main
 * thread, calls OnboardHelper.write(false) and then tells the hosting activity through
 * CompletionListener. On false it shows a snackbar whose RETRY action runs the same sequence
 * again. The host must implement CompletionListener or attaching fails.
 */
package com.evroto.primestreet.fragment.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.OnBoardCompleteInterstitialBinding
import com.evroto.primestreet.util.OnboardHelper
import com.evroto.primestreet.viewmodel.OnBoardViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnBoardCompleteInterstitialFragment : Fragment(), CoroutineScope {

    private var _binding: OnBoardCompleteInterstitialBinding? = null
    private lateinit var viewModel: OnBoardViewModel

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException, which is why showError must run while the view exists.
     */
    private val binding: OnBoardCompleteInterstitialBinding
        get() = _binding!!
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private var listener: CompletionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OnBoardCompleteInterstitialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(OnBoardViewModel::class.java)

        complete()
    }

    private fun complete() {
        // The observer is registered before completeOnboarding is called so the answer to this
        // request reaches it; each RETRY registers a fresh observer and repeats the request.
        viewModel.success.observeOnce(this) {
            if (it) {
                launch {
                    // short pause before leaving onboarding
                    delay(1000)
                    navDashboard()
                }
            } else {
                showError()
            }
        }
        viewModel.completeOnboarding()
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time so that navDashboard always has a host that can be told onboarding
        // finished; the safe call there covers only the window after onDetach clears the listener.
        when (context) {
            is CompletionListener -> listener = context
            else -> throw RuntimeException("$context must implement CompletionListener")
        }

    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface CompletionListener {
        fun onComplete()
    }


    internal fun navDashboard() {
        // Written before the host is notified, so the value is already stored by the time the host
        // reacts in onComplete.
        OnboardHelper.write(false)
        listener?.onComplete()
    }

    private fun showError(){
        Snackbar.make(
            binding.imageMascot,
            "An error has occurred please contact support for help",
            Snackbar.LENGTH_LONG
        ).apply {
            setActionTextColor(requireContext().getColor(R.color.error))
            setAction("RETRY") {
                complete()
            }
            show()
        }
    }


    companion object{
        const val  TAG = "OnBrdCmpIntrFrg"
    }
}
