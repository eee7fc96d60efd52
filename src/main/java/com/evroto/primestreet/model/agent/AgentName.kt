/*
 * Holds an agent's display, first and last name as nullable strings that data binding can observe.
 * It can serialize itself with the shared gson instance and travels as a Parcelable.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

@Suppress("unused")
class AgentName(
        @Bindable
        @Expose
        var display: String? = null,

        @Bindable
        @Expose
        var first: String? = null,

        @Bindable
        @Expose
        var last: String? = null
) : BaseObservable(), Parcelable {

    /**
     * Gives binding layouts a non-null value, with an empty string in place of a missing display
     * name.
     */
    fun display(): String = display ?: ""

    fun toJson(): String = gson.toJson(this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgentName> = object : Parcelable.Creator<AgentName> {
            override fun createFromParcel(source: Parcel): AgentName = AgentName(
                    display = source.readString(),
                    first = source.readString(),
                    last = source.readString()
            )

            override fun newArray(size: Int): Array<AgentName?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Strings are written as display, first, last, which is the order createFromParcel reads them;
     * null values go through writeString as they are.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(display)
        dest.writeString(first)
        dest.writeString(last)
    }
}
