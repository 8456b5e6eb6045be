/*
 * Gson-mapped vehicle inquiry body keyed by plate, plate serial, card number and trailer type.
 */
package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class InquiryVehicleRequest {
    @SerializedName("plateNo")
    var plateNo: Int = 0

    @SerializedName("plateSerial")
    var plateSerialNo: Int = 0

    @SerializedName("vehicleCardNo")
    var vehicleCardNo: Long = 0

    /**
     * Unlike the zeroed fields, defaults to -1.
     */
    @SerializedName("trailerTypeCode")
    var trailerTypeCode: Long = -1
}
