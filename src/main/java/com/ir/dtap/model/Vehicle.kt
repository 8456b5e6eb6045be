/*
 * Describes a vehicle that is filled from JSON by Gson key names and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order with matching types. Nullable boxed fields go through writeValue and readValue
 * so a null survives the round trip, while non-null primitives use typed calls. CREATOR rebuilds
 * instances from a Parcel through that constructor.
 */
package com.ir.dtap.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Vehicle() : Parcelable {

    @SerializedName("vehicleId")
    var id: String? = ""

    @SerializedName("vehicleCardNo")
    var vehicleCardNo: Long? = 0

    @SerializedName("activityTypeName")
    var activityTypeName: String? = ""

    @SerializedName("trailerTypeCode")
    var trailerTypeCode: Long? = 0

    @SerializedName("trailerTypeName")
    var trailerTypeName: String? = ""

    @SerializedName("dynamicTrailer")
    var dynamicTrailer: Boolean? = false

    @SerializedName("finalStatusId")
    var finalStatusId: Int? = -1

    /**
     * Has no SerializedName, so Gson uses the field name itself as the key; it is still written to
     * the parcel, as the last field.
     */
    var generatePlate: String? = ""


    @SerializedName("plateNo")
    var plateNo: Long = 0 //set to 0 instead of null

    @SerializedName("plateSerial")
    var plateSerialNo: Int = 0

    @SerializedName("activityTypeCode")
    var activityTypeCode: Int = 0

    @SerializedName("active")
    var active: Boolean = false

    @SerializedName("axleCount")
    var axleCount: Long = 0


    @SerializedName("vin")
    var vin: String? = null


    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in the Parcel constructor. Adding, removing or
     * reordering a field on one side only shifts every later read and corrupts the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(plateNo)
        parcel.writeInt(plateSerialNo)
        // writeValue records a type tag before the value, so a null Long is read back as null
        // instead of failing.
        parcel.writeValue(vehicleCardNo)
        parcel.writeInt(activityTypeCode)
        parcel.writeString(activityTypeName)
        parcel.writeValue(trailerTypeCode)
        parcel.writeString(trailerTypeName)
        // A non-null Boolean is stored as a single byte, 1 or 0; the constructor treats any
        // non-zero byte as true.
        parcel.writeByte(if (active) 1 else 0)
        parcel.writeLong(axleCount)
        parcel.writeValue(dynamicTrailer)
        parcel.writeString(vin)
        parcel.writeValue(finalStatusId)
        parcel.writeString(generatePlate)
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. For example, vehicleCardNo
     * is the fourth value, after id, plateNo and plateSerialNo.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        plateNo = parcel.readLong()
        plateSerialNo = parcel.readInt()
        // The safe cast gives null when the stored value was null or is not a Long.
        vehicleCardNo = parcel.readValue(Long::class.java.classLoader) as? Long
        activityTypeCode = parcel.readInt()
        activityTypeName = parcel.readString()
        trailerTypeCode = parcel.readValue(Long::class.java.classLoader) as? Long
        trailerTypeName = parcel.readString()
        active = parcel.readByte() != 0.toByte()
        axleCount = parcel.readLong()
        dynamicTrailer = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        vin = parcel.readString()
        finalStatusId = parcel.readValue(Int::class.java.classLoader) as? Int
        generatePlate = parcel.readString()
    }

    /**
     * Parcelable requires this creator; newArray returns an array of the given size with every
     * element null.
     */
    companion object CREATOR : Parcelable.Creator<Vehicle> {
        override fun createFromParcel(parcel: Parcel): Vehicle {
            return Vehicle(parcel)
        }

        override fun newArray(size: Int): Array<Vehicle?> {
            return arrayOfNulls(size)
        }
    }
}
