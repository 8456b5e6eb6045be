package com.ir.dtap.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One checklist item of a report, as the report's checklist request returns it. The list of these
 * goes to the report's checklist screen in a Bundle, so it is Parcelable.
 *
 * @property isHealthy the inspector's verdict; null when none was given
 * @property imgLink path of the item's images, empty or null when it has none
 * @property reportCheckListDetail the item's details, each with its own verdict and images
 */
@Keep
class ReportCheckList() : Parcelable {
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

    @SerializedName("details")
    var reportCheckListDetail: List<ReportCheckListDetail>? = null

    /**
     * Reads the fields in the order writeToParcel writes them. A null detail list comes back as
     * null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        description = parcel.readString()
        imgLink = parcel.readString()
        isHealthy = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        reportCheckListDetail = parcel.createTypedArrayList(ReportCheckListDetail.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(imgLink)
        // writeValue keeps a null verdict null instead of turning it into false.
        parcel.writeValue(isHealthy)
        parcel.writeTypedList(reportCheckListDetail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportCheckList> {
        override fun createFromParcel(parcel: Parcel): ReportCheckList {
            return ReportCheckList(parcel)
        }

        override fun newArray(size: Int): Array<ReportCheckList?> {
            return arrayOfNulls(size)
        }
    }
}
