/*
 * Shows the result screen after a password reset request, and its Continue button returns the user
 * to the login phone screen.
 */
package com.evroto.primestreet.fragment.preboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.PreBoardResetPasswordConfirmBinding

class PreBoardResetPasswordConfirmFragment: Fragment() {

    companion object {
        const val TAG = "PrBrdRstPssCfmFrg"
    }

    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that span
     * throws because of the non-null assertion.
     */
    private var _binding: PreBoardResetPasswordConfirmBinding? = null

    private val binding: PreBoardResetPasswordConfirmBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PreBoardResetPasswordConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonContinue.setOnClickListener {
            // inclusive = false leaves loginPhoneFragment as the visible screen and drops every
            // screen above it.
            view.findNavController().popBackStack(R.id.loginPhoneFragment, false)
        }
    }

}
