/*
 * Callback for handing a new StateCode to whoever implements it.
 */
package com.evroto.primestreet.model

interface UpdateStateCodeListener {
    fun addNewStateCode(stateCode: StateCode)
}
