/*
 * An inspection checklist record for a vehicle, driver and trailer, filled by Gson from JSON, with
 * a nested list of checklist items. It also carries kotlinx serialization and Parcelable markers
 * so it can be passed between screens.
 */
package com.ir.dtap.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
@Keep
class CheckList() : Parcelable {
    /**
     * Private setters stop app code from assigning these values, while Gson still writes the
     * backing fields by reflection.
     */
    @SerializedName("finalStatus")
    var finalStatus: Int = 0
        private set

    @SerializedName("plateNo")
    var plateNo: Long = 0
        private set

    @SerializedName("trailerTypeName")
    val trailerTypeName: String = ""

    @SerializedName("vehicleCardNo")
    var vehicleCardNo: Long = 0
        private set

    @SerializedName("driverId")
    val driverId: String = ""

    @SerializedName("dtaP_CheckLists")
    var dtaPCheckLists: List<DtaPCheckListsItem> = emptyList()

    @SerializedName("plateSerial")
    var plateSerial: Int = 0
        private set

    @SerializedName("trailerTypeCode")
    var trailerTypeCode: Int = 0
        private set

    /**
     * Reads of a non-empty value return a Persian sentence saying the inspection was already done
     * and is valid until that date, not the raw date.
     */
    @SerializedName("expireDate")
    val expireDate: String = ""
        get() {
            // The null check is needed because Gson can store null here despite the non-null type.
            if (!field.isNullOrEmpty()) {
                return "این بازدید قبلا انجام شده است و تا تاریخ $field اعتبار دارد"
            }
            return field
        }

    @SerializedName("driverName")
    val driverName: String = ""

    @SerializedName("step")
    var step: Int = 0
        private set

    @SerializedName("id")
    val id: String = ""

    @SerializedName("vehicleId")
    val vehicleId: String = ""

    @SerializedName("driverNationalCode")
    val driverNationalCode: String = ""

    var completePlate: String? = null


    // Nothing is read from the parcel; an empty instance is created.
    constructor(parcel: Parcel) : this() {
    }

    /**
     * Writes nothing, which matches the parcel constructor reading nothing, so both sides stay
     * aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<CheckList> {
        override fun createFromParcel(parcel: Parcel): CheckList {
            return CheckList(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<CheckList?> {
            return arrayOfNulls(size)
        }
    }

}
