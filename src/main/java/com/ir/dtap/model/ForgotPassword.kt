package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the forgot-password request: only the user name to which the server sends a code.
 */
@Keep
class ForgotPassword {
    @SerializedName("userName")
    var username: String? = ""
}
