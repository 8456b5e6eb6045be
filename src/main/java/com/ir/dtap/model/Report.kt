/*
 * Holds one report record that Gson fills from JSON keys named in SerializedName and that Android
 * can pass between components as a Parcelable. A parcel carries no field names, so the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them; CREATOR rebuilds
 * instances from that stream.
 */
package com.ir.dtap.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
@Keep
class Report() : Parcelable {

    @SerializedName("submitDate")
    var submitDate: String? = ""

    @SerializedName("inspectionDate")
    var inspectionDate: String? = ""

    @SerializedName("id")
    var id: String? = ""

    @SerializedName("companyName")
    var companyName: String? = ""

    /**
     * Gson maps this property from the JSON key plateNo, not from its own name.
     */
    @SerializedName("plateNo")
    var vehiclePlate: Long? = -1

    @SerializedName("plateSerial")
    var plateSerial: Int? = 0

    @SerializedName("vehicleCardNo")
    var vehicleCardNo: String? = ""

    @SerializedName("finalStatus")
    var status: Int = -1

    @SerializedName("driverNationalCode")
    var driverNationalCode: String? = ""

    @SerializedName("expireDate")
    var expireDate: String? = ""

    @SerializedName("traceCode")
    var traceCode: String? = ""

    @SerializedName("driverName")
    var driverName: String? = ""

    /**
     * Has no SerializedName, so Gson uses the property name, yet it is still parceled.
     */
    var generatePlate: String? = ""

    constructor(parcel: Parcel) : this() {
        submitDate = parcel.readString()
        inspectionDate = parcel.readString()
        id = parcel.readString()
        companyName = parcel.readString()
        // readValue keeps a written null, unlike readLong; as? gives null if the stored value is
        // not a Long.
        vehiclePlate = parcel.readValue(Long::class.java.classLoader) as? Long
        plateSerial = parcel.readValue(Int::class.java.classLoader) as? Int
        vehicleCardNo = parcel.readString()
        status = parcel.readInt()
        driverNationalCode = parcel.readString()
        driverName = parcel.readString()
        generatePlate = parcel.readString()
        expireDate = parcel.readString()
        traceCode = parcel.readString()
    }

    /**
     * Order here differs from declaration order (driverName, generatePlate, then expireDate and
     * traceCode); changing this side or the constructor alone shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(submitDate)
        parcel.writeString(inspectionDate)
        parcel.writeString(id)
        parcel.writeString(companyName)
        parcel.writeValue(vehiclePlate)
        parcel.writeValue(plateSerial)
        parcel.writeString(vehicleCardNo)
        parcel.writeInt(status)
        parcel.writeString(driverNationalCode)
        parcel.writeString(driverName)
        parcel.writeString(generatePlate)
        parcel.writeString(expireDate)
        parcel.writeString(traceCode)
    }

    /**
     * No file descriptors are written, so no special content flags apply.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Report> {
        override fun createFromParcel(parcel: Parcel): Report {
            return Report(parcel)
        }

        override fun newArray(size: Int): Array<Report?> {
            return arrayOfNulls(size)
        }
    }
}
