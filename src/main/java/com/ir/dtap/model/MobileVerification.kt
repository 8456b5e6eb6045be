package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This is model for mobile verification.
 *
 * @property phoneNumber phone number
 * @property username username to verify
 */
@Keep
class MobileVerification {
    /**
     * Both fields start as null until a caller sets them.
     */
    @SerializedName("phoneNumber")
    var phoneNumber:String?=null
    @SerializedName("username")
    var username: String? = null
}
