package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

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
    @SerializedName("fcmID")
    var fcmID: String? = null
}
