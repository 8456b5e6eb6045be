/*
 * A Gson request body carrying a user name, new password and code, each defaulting to an empty
 * string.
 */
package com.ir.dtap.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ChangePassword {

    @SerializedName("userName")
    var username: String? = ""

    @SerializedName("newPassword")
    var newPassword: String? = ""

    @SerializedName("code")
    var code: String? = ""

}
