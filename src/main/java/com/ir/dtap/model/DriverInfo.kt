/*
 * Holds a driver's card, identity and licence data as read-only properties that Gson fills from
 * the JSON names given. Every property is a val with a default, so only reflection-based
 * deserialization sets real values after construction.
 */
package com.ir.dtap.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class DriverInfo() : Parcelable {
    @SerializedName("cardNo")
    val cardNo: Int = 0
    @SerializedName("nationalCode")
    val nationalCode: String? = null
    /**
     * The property name differs from its JSON key licenceNo, so renaming the JSON key means
     * changing the annotation, not the property.
     */
    @SerializedName("licenceNo")
    val drivingLicenceNo: Long = 0
    @SerializedName("docNumber")
    val docNumber: Long = 0
    @SerializedName("firstName")
    val firstName: String? = null
    @SerializedName("lastName")
    val lastName: String? = null
    @SerializedName("imgURL")
    val imgURL: String? = null
    @SerializedName("isActiveOrg")
    val isActiveOrg: Boolean = false

    // Nothing is read back; a driver restored from a parcel holds the default values.
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform looks up this CREATOR to rebuild a DriverInfo, and newArray returns an array of
     * nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<DriverInfo> {
        override fun createFromParcel(parcel: Parcel): DriverInfo {
            return DriverInfo(parcel)
        }

        override fun newArray(size: Int): Array<DriverInfo?> {
            return arrayOfNulls(size)
        }
    }

}
