/*
 * Holds one checklist entry of a report, read from JSON by its Gson names and passed between
 * Android components as a Parcelable. The parcel constructor reads the six fields in the same
 * order that writeToParcel writes them, and CREATOR rebuilds instances from that stream.
 * itemSelected is part of neither step, so a copy made from a parcel always starts unselected.
 */
package com.ir.dtap.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
class ReportCheckListDetail() : Parcelable {

    @SerializedName("id")
    var id: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("imgLink")
    var imgLink: String? = null
    @SerializedName("isHealthy")
    var isHealthy: Boolean? = null
    @SerializedName("priority")
    var priority: Int? = 0

    var itemSelected = false

    /**
     * Each read must match writeToParcel's order. A null Boolean or Int written with writeValue
     * comes back as null, so priority can end up null instead of its default 0.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        description = parcel.readString()
        imgLink = parcel.readString()
        isHealthy = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        priority = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(imgLink)
        parcel.writeValue(isHealthy)
        parcel.writeValue(priority)
    }

    companion object CREATOR : Parcelable.Creator<ReportCheckListDetail> {
        override fun createFromParcel(parcel: Parcel): ReportCheckListDetail {
            return ReportCheckListDetail(parcel)
        }

        override fun newArray(size: Int): Array<ReportCheckListDetail?> {
            return arrayOfNulls(size)
        }
    }
}
