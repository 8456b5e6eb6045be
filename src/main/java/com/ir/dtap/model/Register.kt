package com.ir.dtap.model

import androidx.annotation.Keep
import i3.c_2

@Keep
class Register {
    @c_2("nationalCode")
    var nationalCode: String? = null

    @c_2("phoneNumber")
    var phoneNumber: String? = null

    @c_2("password")
    var password: String? = null

    /**
     * Defaults to empty, while the other fields default to null.
     */
    @c_2("fcmID")
    var fcmID: String? = ""
}
