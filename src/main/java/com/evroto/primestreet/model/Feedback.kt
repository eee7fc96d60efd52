/*
 * Carries a user feedback message with the app version, device type, model and OS version,
 * serialized to JSON through the shared gson instance. Only text is bindable.
 */
package com.evroto.primestreet.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

class Feedback(
        @Expose val appVersion: String = "2.9.20",
        text: String = "",
        deviceType: String = "ANDROID",
        deviceModelType: String = "",
        osVersion: String = ""
) : BaseObservable() {

    @get:Bindable
    @Expose
    var text: String = text

    @Expose
    var deviceType: String = deviceType

    @Expose
    var deviceModelType: String = deviceModelType

    @Expose
    var osVersion: String = osVersion

    fun toJson(): String {
        // The elvis operator turns a null result from toJson into an empty string.
        return gson.toJson(this) ?: ""
    }

}
