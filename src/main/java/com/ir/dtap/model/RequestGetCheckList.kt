package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Names the vehicle whose checklist is asked for, by its card number.
 */
@Keep
class RequestGetCheckList {
    @SerializedName("vehicleCardNo")
    var vehicleCardNo: Long = 0
}
