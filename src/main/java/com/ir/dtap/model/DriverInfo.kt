package com.ir.dtap.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import i3.c_2

@Keep
class DriverInfo() : Parcelable {
    @c_2("cardNo")
    val cardNo: Int = 0
    @c_2("nationalCode")
    val nationalCode: String? = null
    /**
     * The key "licenceNo" differs from the property name.
     */
    @c_2("licenceNo")
    val drivingLicenceNo: Long = 0
    @c_2("docNumber")
    val docNumber: Long = 0
    @c_2("firstName")
    val firstName: String? = null
    @c_2("lastName")
    val lastName: String? = null
    @c_2("imgURL")
    val ImgURL: String? = null
    @c_2("isActiveOrg")
    val isActiveOrg: Boolean = false

    // Nothing is read back; a driver restored from a parcel holds the default values.
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverInfo> {
        override fun createFromParcel(parcel: Parcel): DriverInfo {
            return DriverInfo(parcel)
        }

        override fun newArray(size: Int): Array<DriverInfo?> {
            return arrayOfNulls(size)
        }
    }

}
