package com.ir.dtap.model

import androidx.annotation.Keep
import i3.c_2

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
     * The c_2 name is token, though the property is tokenUser.
     */
    @c_2("token")
    var tokenUser: String? = null
    @c_2("refreshToken")
    var refreshToken: String? = null
}
