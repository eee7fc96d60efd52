/*
 * Confirm action for the MLS ID dialog. Typed text that is not blank replaces the MlsId's value. A
 * non-blank MlsId is appended to the agent's list, which is created if it is null. The full list
 * is then sent through the fragment's update listener.
 */
package com.evroto.primestreet.fragment.profile

import android.util.Log
import androidx.databinding.ObservableField
import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.MlsId

class MlsIdDialogConfirmAction(
    private val liveId: ObservableField<String>,
    private val mlsId: MlsId,
    private val agent: Agent,
    private val fragment: ProfileDetailFragment,
    private val dialog: MaterialDialog
) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        Log.d("PrfDtlFrg", "MLS ID: $liveId")
        // A null field becomes empty text, so the blank check below leaves the MlsId's existing
        // value unchanged.
        val temp = liveId.get() ?: ""
        Log.d("PrfDtlFrg", "MLS ID Live: $temp")
        if (temp.isNotBlank()) {
            mlsId.mlsId = temp
        }
        // Checks the MlsId, not the input. An MlsId that already had a value is still added when
        // the field is left blank. If both are blank, nothing is saved.
        if (mlsId.mlsId.isNotBlank()) {

            if (agent.mlsIds == null) {
                agent.mlsIds = arrayListOf(mlsId)
            } else {
                agent.mlsIds.also {
                    it += mlsId
                }
            }

            fragment.updateListener.updateAgent(
                fields = "{\"mlsIds\": " + agent.mlsIdsJson() + "}"
            )

        }
        // Outside the if, so the dialog closes whether or not anything was saved.
        dialog.dismiss()
    }
}
