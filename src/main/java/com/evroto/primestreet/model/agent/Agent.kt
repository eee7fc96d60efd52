/*
 * Models an agent's profile so that Gson can fill it from JSON, data binding can observe it, and
 * Android can pass it between components as a Parcelable. Fuel responses become an Agent through
 * Deserializer, which uses the shared gson instance, and toJson, mlsIdsJson and toUpdatePayload
 * turn it back into JSON. writeToParcel and Creator.createFromParcel must handle the fields in
 * exactly the same order. A nullable field is written after a 0/1 presence int, and a list after
 * its size. Helper members derive state from the nested objects: device time zone, onboarding
 * need, coverage area ids and the auto-paused hold.
 */
package com.evroto.primestreet.model.agent

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.github.salomonbrys.kotson.jsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evroto.primestreet.model.TimeZone
import com.evroto.primestreet.util.gson
import java.util.Calendar

class Agent(
        @Expose
        var id: String = "",
        @Expose
        var account: AgentAccount = AgentAccount(),
        @Bindable
        @Expose
        var availability: AgentAvailability = AgentAvailability(),
        @Expose
        var broker: Broker? = null,
        @Bindable
        @Expose
        var contact: AgentContact = AgentContact(),
        @SerializedName("funnelStatusLeadGenius")
        @Expose
        var funnelStatus: AgentFunnelStatus? = null,
        @Bindable
        @Expose
        var name: AgentName = AgentName(),
        @Bindable
        @Expose
        var preferences: AgentPreferences = AgentPreferences(),
        @Bindable
        @Expose
        var speaksSpanish: Boolean = false,
        @Bindable
        @Expose
        var score: Float? = 0F,
        @Bindable
        @Expose
        var agentDisplayScore: Float? = 0F,
        @Bindable
        @Expose
        var newAgentBonus: Boolean? = false,
        @Bindable
        @Expose
        var risingStar: Boolean? = false,
        @Bindable
        @Expose
        var agentAdminHoldReason: ArrayList<AgentHoldReason>? = null,
        @Bindable
        @Expose
        var agentAppLastAccessed: String? = null,
        @Bindable
        @Expose
        var mlsIds: ArrayList<MlsId> = ArrayList())
    : BaseObservable(), Parcelable {

    /**
     * True when id is empty or whitespace only, as with the default "" that a default-constructed
     * Agent has.
     */
    val isEmpty: Boolean
        get() = id.isBlank()

    /**
     * Lets Fuel turn a response body into an Agent with the shared gson configuration; it returns
     * whatever Gson yields for the content.
     */
    object Deserializer : ResponseDeserializable<Agent> {
        override fun deserialize(content: String): Agent? = gson.fromJson<Agent>(content)
    }

    // Maps the device's short time zone name to the agent's time zone, defaulting to Eastern
    fun setTimeZone() {
        // The name comes from the default Calendar's time zone with daylight set to false. Any
        // short name not listed, for example one outside the four US zones, falls through to ET.
        availability.timeZone = when (Calendar.getInstance().timeZone.getDisplayName(false, java.util.TimeZone.SHORT)) {
            "CT", "CDT", "CST" -> TimeZone.CT
            "ET", "EDT", "EST" -> TimeZone.ET
            "MT", "MDT", "MST" -> TimeZone.MT
            "PT", "PDT", "PST" -> TimeZone.PT
            else -> TimeZone.ET
        }
    }

    /**
     * Treats a missing risingStar as false, so callers never handle null.
     */
    fun isRisingStar(): Boolean = risingStar ?: false

    override fun describeContents(): Int = 0

    /**
     * Every step here has a matching read in Creator.createFromParcel, in the same order. Adding,
     * removing or reordering a field on only one side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        account.writeToParcel(parcel, flags)
        availability.writeToParcel(parcel, flags)
        // Presence flag pattern: 0 alone means null; 1 is followed by the object's own parcel
        // data.
        if (broker == null) writeInt(0) else {
            writeInt(1)
            broker?.writeToParcel(parcel, flags)
        }
        contact.writeToParcel(parcel, flags)
        if (funnelStatus == null) writeInt(0) else {
            writeInt(1)
            funnelStatus?.writeToParcel(parcel, flags)
        }
        name.writeToParcel(parcel, flags)
        preferences.writeToParcel(parcel, flags)
        // Non-null Boolean, written as a single int with no presence flag.
        writeInt(if (speaksSpanish) 1 else 0)
        if (score == null) writeInt(0) else {
            writeInt(1)
            score?.let { writeFloat(it) }
        }
        if (agentDisplayScore == null) writeInt(0) else {
            writeInt(1)
            agentDisplayScore?.let { writeFloat(it) }
        }
        if (newAgentBonus == null) writeInt(0) else {
            writeInt(1)
            // A nullable Boolean takes two ints. For example, true writes 1,1, false writes 1,0
            // and null writes just 0.
            newAgentBonus?.let { writeInt(if (it) 1 else 0) }
        }
        if (risingStar == null) writeInt(0) else {
            writeInt(1)
            risingStar?.let { writeInt(if (it) 1 else 0) }
        }
        // A nullable list is written as a presence flag, then its size, then each AgentHoldReason
        // in list order.
        if (agentAdminHoldReason == null) writeInt(0) else {
            writeInt(1)
            parcel.run {
                writeInt(agentAdminHoldReason!!.size)
                agentAdminHoldReason!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // writeString accepts null, and readString gives it back as null, so this field needs no
        // presence flag.
        writeString(agentAppLastAccessed)
        // mlsIds cannot be null, so only the size and the elements are written. An empty list
        // writes just 0.
        parcel.run {
            writeInt(mlsIds.size)
            mlsIds.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    fun toJson() = gson.toJson(this)
    fun mlsIdsJson() = gson.toJson(mlsIds)

    /**
     * Sends only these seven nested objects; id, scores, flags, mlsIds and the hold reasons are
     * left out. A null broker or funnelStatus becomes a JSON null via toJsonTree.
     */
    fun toUpdatePayload() = jsonObject(
            "account" to gson.toJsonTree(account),
            "availability" to gson.toJsonTree(availability),
            "broker" to gson.toJsonTree(broker),
            "contact" to gson.toJsonTree(contact),
            "funnelStatus" to gson.toJsonTree(funnelStatus),
            "name" to gson.toJsonTree(name),
            "preferences" to gson.toJsonTree(preferences)
    ).toString()

    /**
     * True when the display name is null or empty. A name of only spaces counts as present.
     */
    fun needPartialOnboarding() = name.display?.isEmpty() ?: true

    /**
     * Collects, in coverage-area order, the entity ids that are non-null and not blank; areas
     * without an entity or id are skipped.
     */
    fun coverageAreaIds() = ArrayList<String>().apply {
        preferences.coverageAreas.forEach { circle ->
            circle.entity?.id?.takeIf { it.isNotBlank() }?.let { add(it) }
        }
    }

    /**
     * Both conditions are required. There must be a hold reason named OVERDUE_REFERRALS, and the
     * account status must be ADMIN_HOLD. A null or empty reason list gives false.
     */
    val isAutoPaused: Boolean
        get() = agentAdminHoldReason?.firstOrNull { it.name == "OVERDUE_REFERRALS" } != null
                && account.status == AgentAccountStatus.ADMIN_HOLD

    interface UpdateListener {
        fun updateAgent(fields: String)
        fun failedToUpdateSchedule(isFromTimeError: Boolean)
        fun workingOursMessage(isWeekDay: Boolean)
    }

    interface ClientTypeUpdateListener {
        fun updateClientTypes(clientTypes: ArrayList<ClientType>)
    }

    class Creator : Parcelable.Creator<Agent> {
        override fun createFromParcel(parcel: Parcel): Agent {
            // Arguments are read in writeToParcel's order. availability is read through the
            // parcelize-generated creator, while the other nested objects use their own CREATOR
            // fields.
            return Agent(
                    id = parcel.readString()!!,
                    account = AgentAccount.CREATOR.createFromParcel(parcel),
                    availability = parcelableCreator<AgentAvailability>().createFromParcel(parcel),
                    broker = if (parcel.readInt() == 0) null else Broker.CREATOR.createFromParcel(parcel),
                    contact = AgentContact.CREATOR.createFromParcel(parcel),
                    funnelStatus = if (parcel.readInt() == 0) null else AgentFunnelStatus.CREATOR.createFromParcel(parcel),
                    name = AgentName.CREATOR.createFromParcel(parcel),
                    preferences = AgentPreferences.CREATOR.createFromParcel(parcel),
                    speaksSpanish = parcel.readInt() != 0,
                    score = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    agentDisplayScore = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    newAgentBonus = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    risingStar = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    agentAdminHoldReason = if (parcel.readInt() == 0) null else {
                        // The size is read before the elements and also used as the initial
                        // capacity; each element then consumes its own parcel data.
                        val size = parcel.readInt()
                        ArrayList<AgentHoldReason>(size).apply {
                            for (i in 0 until size) {
                                add(AgentHoldReason.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    agentAppLastAccessed = parcel.readString(),
                    mlsIds = parcel.run {
                        // No presence flag is read here, matching the unconditional size written
                        // for mlsIds.
                        val size = readInt()
                        ArrayList<MlsId>(size).apply {
                            for (i in 0 until size) {
                                add(MlsId.CREATOR.createFromParcel(parcel))
                            }
                        }
                    })
        }

        override fun newArray(size: Int): Array<Agent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Agent> = Creator()
    }
}
