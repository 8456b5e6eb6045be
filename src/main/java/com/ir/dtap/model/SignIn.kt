package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the password login request. Both fields start empty and are sent as typed.
 */
@Keep
class SignIn {
    /**
     * Sent under the JSON key "userName", as the other user requests name it.
     */
    @SerializedName("userName")
    var username: String? = ""

    @SerializedName("password")
    var password: String? = ""
}
