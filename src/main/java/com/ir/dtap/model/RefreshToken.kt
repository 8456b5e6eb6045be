package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This is model for refresh token.
 * include token and refresh token of person.
 *
 * @property tokenUser
 * @property refreshToken
 */
@Keep
class RefreshToken {
    /**
     * The SerializedName is token, though the property is tokenUser.
     */
    @SerializedName("token")
    var tokenUser: String? = null
    @SerializedName("refreshToken")
    var refreshToken: String? = null
}
