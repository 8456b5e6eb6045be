package com.ir.dtap.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
@Keep
class DetailsItem() : Parcelable {
    @SerializedName("imgLink")
    var imgLink: String? = ""
    @SerializedName("name")
    var name: String? = ""
    @SerializedName("description")
    var description: String? = ""
    @SerializedName("id")
    var id: String? = ""
    @SerializedName("maxImageCount")
    var maxImageCount: Int? = 0
    @SerializedName("isHealthy")
    var isHealthy: Boolean = false
    @SerializedName("priority")
    var priority: Int = 0
    /**
     * These four error fields carry no SerializedName, unlike the fields above.
     */
    var errorIsImageLes: Boolean = false // آیا تصویر رفرنسی برای سات الماژ مربوط به این آیتم، اضافی است؟
    var errorMinImageItem: Int = 0 // واحد تصویربرداری باید حداقل چند عکس از این آیتم میفرستاد اما لیست فرستاده با آن همخوانی ندارد؟
    var errorImageUpload: Int = 0 // تصویری که برای سات الماژ مربوط به این آیتم ارسال شده نادرست میباشد؟
    var errorMessage: String = "" // پیام خطای اختصاصی برای مخاطب

    // Nothing is read back; an item restored from a parcel holds the default values.
    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nothing, so any field added here needs a matching read in the parcel constructor, in
     * the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    /**
     * The companion must keep the name CREATOR, because Android looks up that static field when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<DetailsItem> {
        override fun createFromParcel(parcel: Parcel): DetailsItem {
            return DetailsItem(parcel)
        }

        override fun newArray(size: Int): Array<DetailsItem?> {
            return arrayOfNulls(size)
        }
    }
}
