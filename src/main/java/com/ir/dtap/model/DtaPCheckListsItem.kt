/*
 * Models one checklist entry, mapped field by field from JSON keys by Gson and also marked for
 * kotlinx.serialization. Fields with no SerializedName hold per-item state and error values that
 * sit alongside the mapped data. The Parcelable members are empty, so an item passed through a
 * Parcel comes back with every field at its default.
 */
package com.ir.dtap.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
@Keep
class DtaPCheckListsItem() : Parcelable {
    @SerializedName("isRequired")
    var isRequired: Boolean? = false

    @SerializedName("checkListId")
    var checkListId: String? = ""

    @SerializedName("isImage")
    var isImage: Boolean? = false

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("imgLink")
    var imgLink: String? = ""

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("description")
    var description: String? = ""

    @SerializedName("details")
    var details: MutableList<DetailsItem>? = mutableListOf()

    @SerializedName("id")
    var id: String? = ""

    @SerializedName("maxImageCount")
    var maxImageCount: Int? = 0

    @SerializedName("isHealthy")
    var isHealthy: Boolean = false

    @SerializedName("detailCount")
    var detailCount: Int? = 0

    @SerializedName("priority")
    var priority: Int = 0

    /**
     * Starts at -1 rather than 0, so a fresh item can be told apart from one set to any state of 0
     * or above.
     */
    var checklistState = -1
    /**
     * Fields from here down have no SerializedName, so Gson maps them by their Kotlin field names.
     */
    var errorIsImageLes: Boolean = false
    var errorMinImageItem: Int = 0
    var errorImageUpload: Int = 0
    var errorMessage: String = ""
    var localPriority: String = ""

    // Nothing is read from the parcel; the item starts with default values.
    constructor(parcel: Parcel) : this() {
    }

    // Nothing is written to the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static field Parcelable needs; createFromParcel goes
     * through the empty parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<DtaPCheckListsItem> {
        override fun createFromParcel(parcel: Parcel): DtaPCheckListsItem {
            return DtaPCheckListsItem(parcel)
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<DtaPCheckListsItem?> {
            return arrayOfNulls(size)
        }
    }
}
