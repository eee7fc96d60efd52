/*
 * Shows a referral for a last review and reports the submit action to the host activity.
 * newInstance places the referral and its type in the arguments, which lazy properties read with
 * defaults. The referral is bound to the layout, and pressing submit calls the listener that
 * onAttach demands from the host context. A RENTAL type only swaps the label and button texts.
 */
package com.evroto.primestreet.fragment.referral

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.CloseReferralReviewBinding
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralType

class CloseReferralReviewFragment : Fragment() {

    private lateinit var binding: CloseReferralReviewBinding
    private var listener: CloseReferralReviewListener? = null

    /**
     * Falls back to an empty Referral when no argument is present.
     */
    private val mReferral: Referral by lazy {
        if (arguments != null) arguments!!.getParcelable<Referral>(REFERRAL) ?: Referral()
        else Referral()
    }

    /**
     * Defaults to BUYER, keeping the layout's default wording unless RENTAL is passed.
     */
    private val mReferralType: ReferralType by lazy {
        if (arguments != null) arguments!!.getParcelable<ReferralType>(REFERRAL_TYPE) ?: ReferralType.BUYER
            else ReferralType.BUYER
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.close_referral_review,
                container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.referral = mReferral

        binding.buttonSubmitContract.setOnClickListener {
            // The listener is called before the button is disabled; if the fragment is detached
            // the call is skipped but the button is still disabled.
            listener?.onReviewComplete(mReferral)

            // After one press the button stays disabled for this view, so the review cannot be
            // submitted twice from it.
            binding.buttonSubmitContract.isEnabled = false
        }

        if(mReferralType == ReferralType.RENTAL) {
            binding.textDateLabel.text = "will be leased on"
            binding.buttonSubmitContract.text = "Submit Lease"
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host context that does not implement the callback makes attaching throw.
        if(context is CloseReferralReviewListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement CloseReferralReviewListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface CloseReferralReviewListener {

        fun onReviewComplete(referral: Referral)
    }

    companion object {

        const val TAG: String = "ClsRefRvwFrg"

        private const val REFERRAL = "referral"
        private const val REFERRAL_TYPE = "referral_type"

        /**
         * The referral and type go into the argument bundle under the keys the lazy properties
         * read.
         */
        fun newInstance(referral: Referral, type: ReferralType): CloseReferralReviewFragment {

            val fragment = CloseReferralReviewFragment()
            val bundle = Bundle()
            bundle.putParcelable(REFERRAL, referral)
            bundle.putParcelable(REFERRAL_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
