/*
 * Holds one checklist image entry that Gson and kotlinx serialization can map and that can be
 * passed in a Parcel. writeToParcel and the parcel constructor must handle the four strings in the
 * same order, or the values land in the wrong fields.
 */
package com.ir.dtap.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
@Keep
class DriverCheckListImagesGet() : Parcelable
{
    // This property has no SerializedName, so Gson maps it under its own property name.
    var name: String = ""
    @SerializedName("id")
    var Id: String = ""
    @SerializedName("imageLink")
    var ImageLink: String? = ""
    @SerializedName("description")
    var Description: String = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(Id)
        parcel.writeString(ImageLink)
        parcel.writeString(Description)
    }

    constructor(parcel: Parcel) : this() {
        // readString can return null, and toString then gives the text "null" rather than an empty
        // string.
        name = parcel.readString().toString()
        Id = parcel.readString().toString()
        // ImageLink is nullable, so a null written by writeString is read back as null.
        ImageLink = parcel.readString()
        Description = parcel.readString().toString()
    }

    companion object CREATOR : Parcelable.Creator<DriverCheckListImagesGet> {
        override fun createFromParcel(parcel: Parcel): DriverCheckListImagesGet {
            return DriverCheckListImagesGet(parcel)
        }

        override fun newArray(size: Int): Array<DriverCheckListImagesGet?> {
            return arrayOfNulls(size)
        }
    }

}
