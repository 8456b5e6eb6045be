/*
 * Carries a verification code, user name, FCM id and device details, serialized to JSON under the
 * annotated keys.
 */
package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VerifyLogin {
    @SerializedName("code")
    var code: String? = ""

    @SerializedName("userName")
    var userName: String? = ""

    @SerializedName("fcmID")
    var fcmID: String? = ""

    /**
     * Defaults to a new DeviceInfo rather than null.
     */
    @SerializedName("deviceInfo")
    var deviceInfo: DeviceInfo = DeviceInfo()
}
