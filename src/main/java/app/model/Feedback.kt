/*
 * Feedback item decoded by Gson, tagged for kotlinx.serialization, and passed between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must keep the same order of
 * four strings and two interleaved ints. Adding or moving a field means changing both in step.
 * CREATOR rebuilds instances through the parcel constructor.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ir.dtap.model.Feedback")
class Feedback() : Parcelable {

    @SerializedName("dateCreation")
    var dateCreation: String? = ""

    @SerializedName("id")
    var id: String? = ""

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("title")
    var title: String? = ""

    @SerializedName("typeId")
    var typeId: Int = 0

    @SerializedName("typeName")
    var typeName: String? = ""

    /**
     * Reads in exactly the order writeToParcel writes; any mismatch would put values into the
     * wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        dateCreation = parcel.readString()
        id = parcel.readString()
        status = parcel.readInt()
        title = parcel.readString()
        typeId = parcel.readInt()
        typeName = parcel.readString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateCreation)
        parcel.writeString(id)
        parcel.writeInt(status)
        parcel.writeString(title)
        parcel.writeInt(typeId)
        parcel.writeString(typeName)
    }

    companion object CREATOR : Parcelable.Creator<Feedback> {
        override fun createFromParcel(parcel: Parcel): Feedback {
            return Feedback(parcel)
        }

        /**
         * Slots start null and are filled later by the caller.
         */
        override fun newArray(size: Int): Array<Feedback?> {
            return arrayOfNulls(size)
        }
    }
}
