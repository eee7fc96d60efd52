/*
 * Holds an agent's matching preferences: states, client types, coverage circles, excluded areas,
 * an optional price range and property types, all bindable and serializable with the shared gson.
 * For Parcel transport, each collection is written as its size followed by its elements, and the
 * price range as a presence flag followed by its value. createFromParcel reads back the same
 * sections in the same order, so the two methods must change together.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.gson.annotations.Expose
import com.evroto.primestreet.model.PriceRange
import com.evroto.primestreet.model.PropertyType
import com.evroto.primestreet.model.StateCode
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.model.area.GeographicCircle
import com.evroto.primestreet.util.gson

import java.util.ArrayList

@Suppress("unused", "PrivatePropertyName")
class AgentPreferences(
    @Bindable
    @Expose
    var agentStates: Set<StateCode> = setOf(),
    @Bindable
    @Expose
    var clientTypes: ArrayList<ClientType> = arrayListOf(),

    @Bindable
    @Expose
    var coverageAreas: ArrayList<GeographicCircle> = arrayListOf(),

    @Bindable
    @Expose
    var excludedAreas: ArrayList<GeographicArea> = arrayListOf(),

    @Bindable
    @Expose
    var priceRange: PriceRange? = null,
    @Bindable
    @Expose
    var propertyTypes: ArrayList<PropertyType> = arrayListOf()
) : BaseObservable(), Parcelable {

    fun toJson(): String = gson.toJson(this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgentPreferences> = object : Parcelable.Creator<AgentPreferences> {
            override fun createFromParcel(source: Parcel): AgentPreferences {
                // The size prefix drives each loop. For a count of 0 the range 1..0 is empty, so
                // no elements are read and the next readInt lands on the following section's
                // count.
                var endCount = source.readInt()
                // Rebuilt as a set, so any repeated StateCode would collapse into one entry.
                val states = mutableSetOf<StateCode>().apply {
                    for (index in 1..endCount) {
                        add(StateCode.CREATOR.createFromParcel(source))
                    }
                }
                endCount = source.readInt()
                val clientTypes = mutableListOf<ClientType>().apply {
                    for (index in 1..endCount) {
                        add(ClientType.CREATOR.createFromParcel(source))
                    }
                }
                endCount = source.readInt()
                val coverage = mutableListOf<GeographicCircle>().apply {
                    for (index in 1..endCount) {
                        add(GeographicCircle.CREATOR.createFromParcel(source))
                    }
                }

                endCount = source.readInt()
                val exclusions = mutableListOf<GeographicArea>().apply {
                    for (index in 1..endCount) {
                        add(GeographicArea.CREATOR.createFromParcel(source))
                    }
                }

                // Flag 0 means the writer had no price range and no PriceRange data follows; any
                // other value means one PriceRange was written next.
                val range = if (source.readInt() == 0) {
                    null
                } else {
                    PriceRange.CREATOR.createFromParcel(source)
                }

                endCount = source.readInt()
                val propTypes = mutableListOf<PropertyType>().apply {
                    for (index in 1..endCount) {
                        add(PropertyType.CREATOR.createFromParcel(source))
                    }
                }
                // The mutable lists are copied into ArrayLists because the constructor fields are
                // typed as ArrayList.
                return AgentPreferences(
                        agentStates = states,
                        clientTypes = ArrayList(clientTypes),
                        coverageAreas = ArrayList(coverage),
                        excludedAreas = ArrayList(exclusions),
                        priceRange = range,
                        propertyTypes = ArrayList(propTypes)
                )
            }

            override fun newArray(size: Int): Array<AgentPreferences?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Layout: state count and states, client type count and types, coverage count and circles,
     * exclusion count and areas, price range flag and optional range, then property type count and
     * types. For example, two states and no client types start as 2, state, state, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(agentStates.size)
        agentStates.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(clientTypes.size)
        clientTypes.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(coverageAreas.size)
        coverageAreas.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(excludedAreas.size)
        excludedAreas.forEach { it.writeToParcel(dest, flags) }
        // The flag is written before the range so the reader knows whether to parse a PriceRange
        // or skip straight to the property type count.
        if (priceRange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            priceRange?.writeToParcel(dest, flags)
        }
        dest.writeInt(propertyTypes.size)
        propertyTypes.forEach { it.writeToParcel(dest, flags) }
    }
}
