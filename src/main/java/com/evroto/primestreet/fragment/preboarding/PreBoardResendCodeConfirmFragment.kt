/*
 * Confirms that a code was resent; its continue button pops back to the invite code screen,
 * keeping that screen on the stack.
 */
package com.evroto.primestreet.fragment.preboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.findNavController

import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.PreBoardResendCodeConfirmBinding

class PreBoardResendCodeConfirmFragment : Fragment() {

    private var _binding : PreBoardResendCodeConfirmBinding ?= null
    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PreBoardResendCodeConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonContinue.setOnClickListener {
            view.findNavController().popBackStack(R.id.preBoardInviteCodeFragment, false)
        }
    }

    companion object { const val TAG = "PrBrRsndCdCnfmFrg" }
}
