/*
 * Screen where a user enters an invite code before onboarding, with the text field bound to one
 * InviteCode model. When the view is created, it asks OnBoardViewModel for saved onboarding data.
 * If the saved stage is past NOT_STARTED and PRICE_RANGE_SET, a dialog offers to resume
 * onboarding. Confirm validates the code, shows a progress dialog, observes the view model's
 * success value and then calls redeemInviteCode. A true result starts OnBoardingActivity and a
 * false one shows a snackbar.
 */
package com.evroto.primestreet.fragment.preboarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.OnBoardingActivity
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.PreBoardInviteCodeBinding
import com.evroto.primestreet.model.InviteCode
import com.evroto.primestreet.model.nav.OnBoardData
import com.evroto.primestreet.model.nav.OnboardingStage
import com.evroto.primestreet.viewmodel.OnBoardViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreBoardInviteCodeFragment : Fragment(), CoroutineScope {


    /**
     * Coroutines from checkData run on the main thread, which launchDialog needs because it builds
     * and shows UI.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    companion object {
        const val TAG = "PreBoardInviteCode"
    }

    /**
     * Stays uninitialized until the view model emits a non-null value, so checkData checks
     * isInitialized before reading it.
     */
    lateinit var data: OnBoardData
    /**
     * The binding, validateInput and redeemCode all use this one instance, so validation relies on
     * the layout writing typed text into its code.
     */
    private var inviteCode: InviteCode = InviteCode()
    private lateinit var viewModel: OnBoardViewModel
    private lateinit var binding: PreBoardInviteCodeBinding

    /**
     * Built on the first redeem attempt and reused on later ones; it can't be dismissed by tapping
     * outside, only by the success observer.
     */
    private val progressDialog by lazy {
        MaterialDialog(requireContext())
            .title(text = "Redeeming Code")
            .customView(R.layout.progess)
            .cancelOnTouchOutside(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.pre_board_invite_code, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setInviteCode(inviteCode)
        viewModel = ViewModelProvider(this).get(OnBoardViewModel::class.java)

        binding.buttonConfirmInvite.setOnClickListener {
            if(validateInput()){
                Log.d(TAG, "input is valid moving to redeem code")
                redeemCode()
            }
        }

        // Null emissions are ignored, which leaves data uninitialized and shows no resume dialog.
        viewModel.data.observeOnce(this, {
            if(it != null){
                data = it
                checkData()
            }
        })


        viewModel.getData()

        binding.buttonResendCode.setOnClickListener {
            findNavController().navigate(R.id.preBoardResendCodeFragment)
        }

        binding.buttonAlreadyMember.setOnClickListener {
            // With inclusive set to false, the welcome fragment stays on the stack and becomes the
            // visible screen.
            findNavController().popBackStack(R.id.preBoardWelcomeFragment,false)
        }
    }


    private fun checkData() = launch {

        if(::data.isInitialized){
            // For example, a saved stage of PRICE_RANGE_SET returns silently, while any other
            // stage opens the resume prompt.
            if(data.stage == OnboardingStage.NOT_STARTED || data.stage == OnboardingStage.PRICE_RANGE_SET){
                return@launch
            }else{
                launchDialog()
            }
        }
    }

    private fun launchDialog(){
        // There is only a positive button, so dismissing the dialog leaves the user on the invite
        // screen.
        MaterialDialog(requireContext()).show {
            title(text = "Onboarding Started")
            message(text = "It looks like you've already started the onboarding process would you like to continue?")
            positiveButton(text = "Continue") {
                launchOnBoarding()
            }
        }
    }


    private fun validateInput(): Boolean {
        // isBlank already covers the empty case, so input such as "   " also fails, gets an error
        // message and takes focus.
        if(inviteCode.code.isBlank() || inviteCode.code.isEmpty()){
            binding.textInputInviteCode.apply {
                error = "Invite Code is Required"
                requestFocusFromTouch()

            }
            return false
        }
        return true
    }

    private fun redeemCode(){
        // The progress dialog is dismissed first on either outcome, before the result picks the
        // next screen or the error snackbar.
        viewModel.success.observeOnce(this,{ success ->
            progressDialog.dismiss()
            if(success){
                Log.d(TAG,"invite code redeemed launching onboarding process")
                launchOnBoarding()
            }else if(!success){
                Log.d(TAG,"invite code redeem failed showing error")
                showError()
            }
        })
        progressDialog.show()
        viewModel.redeemInviteCode(inviteCode)
    }
    private fun showError(){
        Snackbar.make(binding.buttonConfirmInvite,"Invalid Invite Code Please Check and Try Again",Snackbar.LENGTH_LONG).show()
    }
    private fun launchOnBoarding(){
        startActivity(Intent(requireContext(), OnBoardingActivity::class.java))
        // Finishing the host activity means Back from onboarding doesn't return to this screen.
        activity?.supportFinishAfterTransition()
    }
}
