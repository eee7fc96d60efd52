/*
 * A fragment that asks for the closing date of a ReferralSale, or the lease date for rentals,
 * keeping the sale's stored date in step with a DatePicker and returning the sale to the host on
 * confirm. Its arguments carry the sale, the referral type and the stage; missing ones fall back
 * to a new ReferralSale, BUYER and AWAITING_FOLLOWUP. onViewCreated seeds the picker from the
 * sale's parsed date, onDateChanged writes each pick back, and the confirm button checks dateValid
 * before calling CloseReferralDateListener, which the host must implement.
 */
package com.evroto.primestreet.fragment.referral

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.CloseReferralDateBinding
import com.evroto.primestreet.model.referral.ReferralSale
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.ReferralType

import java.util.Calendar

import org.joda.time.DateTime

class CloseReferralDateFragment : Fragment(), DatePicker.OnDateChangedListener {
    companion object {
        const val TAG = "ClsRefDteFrg"
        private const val REFERRAL_SALE: String = "referral_sale"
        private const val REFERRAL_TYPE: String = "referral_type"
        private const val REFERRAL_STAGE: String = "referral_stage"

        fun newInstance(referralSale: ReferralSale,
                        type: ReferralType,
                        stage: ReferralStage): CloseReferralDateFragment {
            return CloseReferralDateFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(REFERRAL_SALE, referralSale)
                    putParcelable(REFERRAL_TYPE, type)
                    putParcelable(REFERRAL_STAGE, stage)
                }
            }
        }
    }

    interface CloseReferralDateListener {
        fun onDateComplete(referralSale: ReferralSale)
    }

    private lateinit var binding: CloseReferralDateBinding
    private var listener: CloseReferralDateListener? = null

    private val mReferralSale by lazy {
        arguments?.getParcelable<ReferralSale>(REFERRAL_SALE) ?: ReferralSale()
    }

    private val mReferralType by lazy {
        arguments?.getParcelable<ReferralType>(REFERRAL_TYPE) ?: ReferralType.BUYER
    }

    private val mReferralStage by lazy {
        arguments?.getParcelable<ReferralStage>(REFERRAL_STAGE) ?: ReferralStage.AWAITING_FOLLOWUP
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.close_referral_date, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // -- Set Minimum Date
        mReferralSale.parsedDateTime().apply {
            // Joda months run 1 to 12 and DatePicker months 0 to 11, so March (3) is passed as 2.
            // Passing this fragment registers it as the picker's change listener.
            binding.datePicker.init(year, monthOfYear - 1, dayOfMonth, this@CloseReferralDateFragment)

            // Only under contract is the earliest selectable date now; other stages may pick past
            // dates.
            if (mReferralStage == ReferralStage.UNDER_CONTRACT)
                binding.datePicker.minDate = Calendar.getInstance().timeInMillis

            // Writes the parsed date back using the same 1-based month that onDateChanged
            // produces, so the sale holds a date even if the user never touches the picker.
            mReferralSale.setDateFromPicker(year, monthOfYear, dayOfMonth)
        }

        binding.buttonConfirmDate.setOnClickListener {
            if (mReferralStage == ReferralStage.UNDER_CONTRACT) {
                // If the user didn't select a date. Just set it to todays
                val saleDate = mReferralSale.parsedDateTime()
                val today = DateTime()
                if (saleDate < today) {
                    mReferralSale.setDateFromPicker(today.year, today.monthOfYear, today.dayOfMonth)
                    Log.d(TAG, "Setting the DOS to today as user possibly didnt click on anything")
                }
            }

            // On failure only a snackbar is shown and the host is not called.
            if (mReferralSale.dateValid()) {
                listener?.onDateComplete(mReferralSale)
            } else {
                showError()
            }
        }

        // -- Adjust Instructions for Rentals --
        if (mReferralType == ReferralType.RENTAL) {
            // Only rentals change the instruction text; other types keep the layout's wording.
            binding.textCloseDateInstructions.setText("The lease date is")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CloseReferralDateListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement CloseReferralDateListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // -- Update ReferralSale --
        // Note: Months are 0 indexed so we need to add 1
        mReferralSale.setDateFromPicker(year, monthOfYear + 1, dayOfMonth)
        // Tells observers of the observable sale that its date changed so they re-read it.
        mReferralSale.notifyChange()
    }

    private fun showError() {
        // Safe to require the view here because it is only called from the confirm button's click
        // handler.
        Snackbar.make(requireView(), "Please pick a valid date", Snackbar.LENGTH_LONG).show()
    }
}
