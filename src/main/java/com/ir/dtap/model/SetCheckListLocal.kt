/*
 * Carries a vehicle card number and its check list, keyed by a local integer, between Android
 * components as a Parcelable, with Gson names for the JSON fields.
 */
package com.ir.dtap.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Keep
@Serializable
class SetCheckListLocal() : Parcelable {
    var primaryKey: Int = 0

    @SerializedName("vehicleCardNo")
    var vehicleCardNo: Long? = 0

    @SerializedName("checkList")
    var checkListWithVehicleInfo: CheckList? = null

    constructor(parcel: Parcel) : this() {
        // Fields are read in the same order writeToParcel writes them; reordering either side
        // misreads every later field.
        primaryKey = parcel.readInt()
        // writeValue keeps a null card number, and as? turns anything that is not a Long into
        // null.
        vehicleCardNo = parcel.readValue(Long::class.java.classLoader) as? Long
        checkListWithVehicleInfo = parcel.readParcelable(CheckList::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(primaryKey)
        parcel.writeValue(vehicleCardNo)
        parcel.writeParcelable(checkListWithVehicleInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SetCheckListLocal> {
        override fun createFromParcel(parcel: Parcel): SetCheckListLocal {
            return SetCheckListLocal(parcel)
        }

        override fun newArray(size: Int): Array<SetCheckListLocal?> {
            return arrayOfNulls(size)
        }
    }

}
