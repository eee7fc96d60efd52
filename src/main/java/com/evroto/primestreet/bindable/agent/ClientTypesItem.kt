/*
 * Shows an agent's client types as one summary line and lets the user edit them in a multi-choice
 * dialog. bind copies the non-null entries of the constructor list into the binding and renders
 * the summary with getClientTypesText. A tap opens a dialog whose checked rows come from
 * getSelectedIndices. When the dialog reports a choice, the labels are mapped back to ClientType
 * values, written into the binding's list, re-rendered, and passed to the update listener. Rising
 * stars get the same dialog with the first two rows disabled.
 */
package com.evroto.primestreet.bindable.agent

import android.content.Context
import android.util.Log
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ClientTypesItemBinding
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.ClientType
import com.xwray.groupie.viewbinding.BindableItem

/**
 * isRisingStar only decides which dialog variant opens, and mClientTypes is only read, on each
 * bind.
 */
class ClientTypesItem(
    private val ctx: Context,
    private val mClientTypes: ArrayList<ClientType>,
    val updateListener: Agent.ClientTypeUpdateListener,
    private val isRisingStar: Boolean
) :
    BindableItem<ClientTypesItemBinding>() {

    override fun bind(viewBinding: ClientTypesItemBinding, position: Int) {
        // Building a fresh list means dialog edits change only the binding's copy, and each later
        // bind rebuilds the shown types from mClientTypes.
        val list = ArrayList<ClientType?>()
        mClientTypes.forEach {
            it?.let {
                list.add(it)
            }
        }
        viewBinding.clientTypes = list

        // Falling back to an empty list makes a null binding list show "No Client Types".
        viewBinding.textClientTypesValue.text = getClientTypesText(viewBinding.clientTypes ?: mutableListOf())

        // Shared by both dialog variants and by every tap on this bound view: each selection
        // callback adds to it, and the Cancel and Save buttons empty it.
        val newItems: HashSet<ClientType> = HashSet()

        viewBinding.container.setOnClickListener {
            // The array's row order must match getSelectedIndices (0 buyers, 1 sellers, 2
            // renters), because initial checks are given by position while results are read back
            // by label text.
            val arraySet: Int = R.array.client_types
            val title: Int = R.string.i_serve


            if (!isRisingStar) {

                MaterialDialog(ctx).show {
                    title(title)
                    // With waitForPositiveButton the callback runs once the choice is confirmed,
                    // and allowEmptySelection lets the user clear every type, which leads to an
                    // empty list and the text "No Client Types".
                    listItemsMultiChoice(arraySet, waitForPositiveButton = true, initialSelection = getSelectedIndices(viewBinding.clientTypes ?: mutableListOf()), allowEmptySelection = true) { pos, i, text ->
                        text.forEach {
                            Log.d("ClientTypesItem", "Items: $it")

                            // Matching is on the displayed label, so any label not spelled exactly
                            // Buyers, Sellers or Renters adds nothing to the result.
                            when(it.toString()) {
                                "Buyers" -> newItems.add(ClientType.BUYER)
                                "Sellers" -> newItems.add(ClientType.SELLER)
                                "Renters" -> newItems.add(ClientType.RENTAL)
                            }
                        }
                        Log.i("Client Type Set", "Items: $newItems")
                        // If the binding's list is null nothing is stored, and the listener below
                        // then receives an empty list.
                        viewBinding.clientTypes?.let {
                            it.clear()
                            it.addAll(newItems)
                        }
                        Log.i("clientTypes", "Client Types: ${viewBinding.clientTypes}")
                        viewBinding.textClientTypesValue.text = getClientTypesText(viewBinding.clientTypes ?: mutableListOf())

                        val clientTypesList: List<ClientType> = viewBinding.clientTypes ?: emptyList()

                        // The map only logs each entry, and the listener gets a new ArrayList
                        // rather than the binding's own list.
                        updateListener.updateClientTypes(ArrayList(clientTypesList.map {
                            Log.d("ClintTypesItem", "Selected: ${it.name}")
                            return@map it
                        }))
                    }
                    // Both buttons dismiss the dialog and empty newItems, so the next opening
                    // starts with no leftover picks.
                    negativeButton(text = "Cancel") {
                        dismiss()
                        newItems.clear()
                    }

                    positiveButton(text = "Save") {
                        dismiss()
                        newItems.clear()
                    }
                }
            } else {
                // Apart from the disabled rows, this branch repeats the other dialog's steps one
                // for one, so a change to one branch usually needs the same change in the other.
                MaterialDialog(ctx).show {
                    title(title)
                    // Buyers and sellers cannot be picked by rising stars
                    listItemsMultiChoice(arraySet, disabledIndices = intArrayOf(0,1), waitForPositiveButton = true, initialSelection = getSelectedIndices(viewBinding.clientTypes ?: mutableListOf()), allowEmptySelection = true) { pos, i, text ->
                        text.forEach {
                            Log.d("ClientTypesItem2", "Items here: $it")

                            when(it.toString()) {
                                "Buyers" -> newItems.add(ClientType.BUYER)
                                "Sellers" -> newItems.add(ClientType.SELLER)
                                "Renters" -> newItems.add(ClientType.RENTAL)
                            }
                        }
                        Log.i("Client Type Set", "Items: $newItems")
                        viewBinding.clientTypes?.let {
                            it.clear()
                            it.addAll(newItems)
                        }
                        Log.i("clientTypes", "Client Types: ${viewBinding.clientTypes}")
                        viewBinding.textClientTypesValue.text = getClientTypesText(viewBinding.clientTypes ?: mutableListOf())

                        val clientTypesList: List<ClientType> = viewBinding.clientTypes ?: emptyList()

                        updateListener.updateClientTypes(ArrayList(clientTypesList.map {
                            Log.d("ClintTypesItem", "Selected: ${it.name}")
                            return@map it
                        }))
                    }
                    negativeButton(text = "Cancel") {
                        dismiss()
                        newItems.clear()
                    }

                    positiveButton(text = "Save") {
                        dismiss()
                        newItems.clear()
                    }
                }
            }


        }
    }

    /**
     * Collapses the list into three flags, so order, duplicates and nulls don't change the text.
     * For example, [RENTAL, BUYER, RENTAL] sets buyers and renters and gives "Buyers & Renters".
     */
    fun getClientTypesText(clientTypes: List<ClientType?>): String {
        class CheckTypes(var buyers: Boolean = false, var sellers: Boolean = false, var renters: Boolean = false) {
            fun displayText(): String {
                return when {
                    !buyers && !sellers && !renters -> "No Client Types"
                    !buyers && !sellers && renters -> "Renters"
                    !buyers && sellers && !renters -> "Sellers"
                    !buyers && sellers && renters -> "Sellers & Renters"
                    buyers && !sellers && !renters -> "Buyers"
                    buyers && !sellers && renters -> "Buyers & Renters"
                    buyers && sellers && !renters -> "Buyers & Sellers"
                    buyers && sellers && renters -> "All Client Types"
                    else -> ""
                }
            }

        }

        val types = CheckTypes()
        clientTypes.forEach {
            it?.let {
                when (it) {
                    ClientType.BUYER -> types.buyers = true
                    ClientType.SELLER -> types.sellers = true
                    ClientType.RENTAL -> types.renters = true
                }
            }
        }

        return types.displayText()
    }

    /**
     * Turns types into the dialog's row positions in ascending order. For example, [RENTAL, null,
     * BUYER] collects [2, 0] and returns [0, 2]. A type listed twice yields its index twice.
     */
    private fun getSelectedIndices(clientTypes: List<ClientType?>) : IntArray {
        if (clientTypes.isEmpty()) return intArrayOf()
        var arraySet: Array<Int> = arrayOf()

        clientTypes.forEach { clientType ->
            Log.d("ClientTypesItem", "Client Type: ${clientType?.name}")
            clientType?.let {
                when (it) {
                    ClientType.BUYER -> arraySet += 0
                    ClientType.SELLER -> arraySet += 1
                    ClientType.RENTAL -> arraySet += 2
                }
            }
        }

        val sortedArray = arraySet.sortedArray()

        sortedArray.forEachIndexed { index, i ->
            Log.d("ClientTypesItem", "Indexes: $i")
        }

        return arraySet.sortedArray().toIntArray()
    }

    override fun initializeViewBinding(view: View): ClientTypesItemBinding {
        return ClientTypesItemBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.client_types_item

}
