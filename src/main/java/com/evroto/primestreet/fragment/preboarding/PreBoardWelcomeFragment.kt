/*
 * Entry screen of pre-boarding with two buttons. The new-user button navigates to the invite-code
 * destination and the already-member button to the login-phone destination, both by destination id
 * through the view's nav controller.
 */
package com.evroto.primestreet.fragment.preboarding

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.PreBoardWelcomeBinding

class PreBoardWelcomeFragment : Fragment() {

    companion object {
        const val TAG = "PreBoardWelcomeFragment"
    }

    private var _binding: PreBoardWelcomeBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView.
     */
    private val binding: PreBoardWelcomeBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PreBoardWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the old view hierarchy after its view is
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonNewUser.setOnClickListener {
            Log.d(TAG, "Navigate to Invite Code")
            view.findNavController().navigate(R.id.preBoardInviteCodeFragment)
        }

        binding.buttonAlreadyMember.setOnClickListener {
            Log.d(TAG, "Navigate to Login Phone")
            view.findNavController().navigate(R.id.loginPhoneFragment)
        }
    }
}
