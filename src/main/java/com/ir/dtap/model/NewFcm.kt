package com.ir.dtap.model

import androidx.annotation.Keep
import i3.c_2

/**
 * This is model for new fcm.
 *
 * @property fcmID fcm id
 */
@Keep
class NewFcm {
    /**
     * Starts as null, unlike Register.fcmID, which starts empty.
     */
    @c_2("fcmID")
    var fcmID: String? = null
}
