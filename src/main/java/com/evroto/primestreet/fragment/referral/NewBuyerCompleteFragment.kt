/*
 * Shows a completion screen whose single button notifies the host activity through
 * BuyerCompleteListener. The host is required to implement the interface, checked when the
 * fragment attaches.
 */
package com.evroto.primestreet.fragment.referral

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evroto.primestreet.databinding.NewBuyerCompleteBinding

class NewBuyerCompleteFragment : Fragment() {


    companion object {
        const val TAG = "NewBuyerComplete"

        fun newInstance(): NewBuyerCompleteFragment {
            return NewBuyerCompleteFragment()
        }
    }

    interface BuyerCompleteListener {
        fun onBuyerComplete()
    }

    private var _binding: NewBuyerCompleteBinding? = null
    /**
     * Non-null accessor valid only while the view exists; it throws after onDestroyView nulls
     * _binding.
     */
    private val binding: NewBuyerCompleteBinding
        get() = _binding!!

    private var listener: BuyerCompleteListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NewBuyerCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no attached listener the tap does nothing.
        binding.buttonComplete.setOnClickListener {
            listener?.onBuyerComplete()
        }
    }

    /**
     * Throws if the hosting activity lacks BuyerCompleteListener, so hosts must implement it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BuyerCompleteListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement BuyerCompleteListener")
        }
    }

    /**
     * Dropping the listener here means button taps after detach are ignored.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }


}
