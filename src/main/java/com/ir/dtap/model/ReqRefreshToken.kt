package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the token refresh request. It carries the stored refresh token, or null when no user
 * is stored.
 */
@Keep
class ReqRefreshToken {
    @SerializedName("refreshToken")
    var refreshToken: String? = null
}
