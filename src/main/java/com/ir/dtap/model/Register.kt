/*
 * Gson-mapped registration body: national code, phone number, password and FCM id.
 */
package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Register {
    @SerializedName("nationalCode")
    var nationalCode: String? = null

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("password")
    var password: String? = null

    /**
     * Starts empty rather than null like the others.
     */
    @SerializedName("fcmID")
    var fcmID: String? = ""
}
