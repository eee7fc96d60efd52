/*
 * Lets a new agent confirm the display name during onboarding. On resume it loads account data
 * once from a fragment-scoped OnBoardViewModel and pre-fills the input with the agent's display
 * name when that name is not blank. Pressing confirm splits the text into a first and last name,
 * shows a progress dialog and sends both names with the account token to updateName. The success
 * value then dismisses the dialog and either navigates to the set-password screen or shows a
 * snackbar. Confirming before the data has loaded only shows an error.
 */
package com.evroto.primestreet.fragment.onboarding

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.OnBoardConfirmNameBinding
import com.evroto.primestreet.model.nav.OnBoardData
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.viewmodel.OnBoardViewModel

class OnBoardConfirmNameFragment : Fragment() {


    private lateinit var binding: OnBoardConfirmNameBinding
    private  var data: OnBoardData? = null
    private  lateinit var  viewModel: OnBoardViewModel


    /**
     * Holds the input text. The layout is bound to it in onViewCreated and updateName reads it, so
     * it is the only place the typed name is taken from.
     */
    private  var mName = ObservableField("")

    private val progressDialog by lazy {
        MaterialDialog(requireContext())
            .title(null, "Saving Agent Name")
            .customView(R.layout.progess)
            .cancelOnTouchOutside(false)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.on_board_confirm_name, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel =  ViewModelProvider(this).get(OnBoardViewModel::class.java)
        binding.name = mName

        with(binding.buttonConfirmName) {
            hasOnClickListeners()
            setOnClickListener {
                requireContext().hideKeyboard(it)
                // data is filled only by the onResume fetch, so this guard is what makes the later
                // data!! in updateName hold.
                if(data != null) {
                    updateName()
                } else {
                    showError("Unable to fetch account data contact support")
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()

            // Fetching only while data is null stops a resume after a successful load from
            // querying again and overwriting what the user typed.
            if( data == null) {
                viewModel.data.observeOnce(this) {
                    if (it != null) {
                        data = it
                        populateName()
                    } else {
                        showError("Unable to recover your account data")
                    }
                }
                viewModel.getData()
            }
    }



    private  fun populateName(){
        val acctData = data ?: return
        val displayName = acctData.agent.name.display()
       if( !displayName.isBlank()){
           Log.d(TAG, "display name not blank, auto populating input with $displayName")
           mName.set(displayName)
       }
    }

    private fun updateName() {
        // The return inside run leaves updateName itself because run is inline, so a blank name
        // stops before any observer or dialog is set up.
        val( fName: String, lName: String) =  run {

            val fullName = mName.get() ?: ""

            if(fullName.isBlank()){
                binding.textInputDisplayName.apply {
                    error = "Display Name is Required"
                    requestFocusFromTouch()
                }
                return
            }

            // Splits at the first literal space only: "Ada King Lovelace" gives "Ada" and "King
            // Lovelace", "Ada" gives "Ada" and an empty last name, and a leading space gives an
            // empty first name.
            val names = fullName.split(Regex.fromLiteral(" "), 2)
            val firstName = names.first()
            val lastName = names.getOrNull(1) ?: ""
            firstName to lastName
        }

        Log.d(TAG, "First: $fName Last: $lName")

        // Registered before the request is sent so that its result is observed; the dialog is
        // dismissed before either branch runs.
        viewModel.success.observeOnce(this){

            // hide progress dialog
            progressDialog.dismiss()

            if( it){
                // success open Onboard confirm password
                Log.d(TAG, "Name update success moving on to confirm password")
                launchOnBoardPassword()
            } else  {
                // fail prompt user
                Log.d(TAG, "Name update failed showing error and prompting user")
                showError("An error has occurred try to confirm name once more")
            }
        }

        // show progress dialog
        progressDialog.show()

        val acctData  = data!!

        // Without an agent id no update is sent, so the dialog shown above is dismissed here by
        // hand.
        if( acctData.agentId().isEmpty()){
            // cannot update name due to incomplete data;
            progressDialog.dismiss()
            showError("An error has occurred contact support")
        } else {
            val acctToken = acctData.token()
            viewModel.updateName(acctToken, fName, lName, acctData.agent)
        }
    }

    private fun showError(message: String) {
        Snackbar.make(
            binding.buttonConfirmName,
            message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    private fun launchOnBoardPassword() {
        view?.findNavController()?.navigate(R.id.onBoardSetPasswordFragment)
    }

    companion object{
        const val TAG = "OnboardConfirmName"

    }
}
