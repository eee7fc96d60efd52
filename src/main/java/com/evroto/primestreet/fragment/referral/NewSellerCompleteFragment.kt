/*
 * Shows a closing screen whose single button tells the host that the seller flow is finished.
 * onAttach requires the host to implement SellerCompleteListener. The binding is held in a
 * nullable backing field that is set in onCreateView and cleared in onDestroyView.
 */
package com.evroto.primestreet.fragment.referral

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evroto.primestreet.databinding.NewSellerCompleteBinding

class NewSellerCompleteFragment : Fragment() {

    private var _binding: NewSellerCompleteBinding? = null
    /**
     * This non-null accessor is valid only between onCreateView and onDestroyView; it throws a
     * NullPointerException outside that window.
     */
    private val binding
        get() = _binding!!

    private var listener: SellerCompleteListener? = null

    companion object {

        const val TAG = "NewSellerComplete"

        fun newInstance() = NewSellerCompleteFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NewSellerCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the destroyed view hierarchy while it stays alive
        // without a view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonComplete.setOnClickListener {
            listener?.onSellerComplete()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws at attach time when the host cannot receive the completion callback.
        if (context is SellerCompleteListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement SellerCompleteListener")
        }
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    interface SellerCompleteListener {
        fun onSellerComplete()
    }
}
