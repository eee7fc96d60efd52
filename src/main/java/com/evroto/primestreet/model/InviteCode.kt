/*
 * Wraps an invite code string as a bindable, Gson-exposed observable that defaults to empty, with
 * a constructor that sets the code directly.
 */
package com.evroto.primestreet.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.gson.annotations.Expose

class InviteCode() : BaseObservable() {

    @get:Bindable
    @Expose
    var code: String = ""

    constructor(code: String) : this() {
        this.code = code
    }

}
