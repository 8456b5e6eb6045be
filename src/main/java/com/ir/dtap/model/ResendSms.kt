package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the resend-code request.
 *
 * @property username user whose code is sent again
 * @property type a LoginType code (login, forgotten password or registration); 0 until set
 */
@Keep
class ResendSms {
    @SerializedName("userName")
    var username: String? = ""

    @SerializedName("type")
    var type: Int = 0
}
