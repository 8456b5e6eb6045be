/*
 * Carries a registration verification code, user name, phone number and FCM id as JSON under the
 * annotated keys.
 */
package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VerifyRegister {

    @SerializedName("code")
    var code: String? = ""

    @SerializedName("userName")
    var userName: String? = ""

    @SerializedName("phoneNumber")
    var phoneNumber: String? = ""

    /**
     * The property fcm maps to the key "fcmID". Unlike the other fields, it defaults to null.
     */
    @SerializedName("fcmID")
    var fcm: String? = null
}
