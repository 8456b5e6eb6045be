package com.ir.dtap.model

import androidx.annotation.Keep
import i3.c_2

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
    @c_2("phoneNumber")
    var phoneNumber:String?=null
    @c_2("username")
    var username: String? = null
}
