package com.ir.dtap.model

import androidx.annotation.Keep
import i3.c_2

@Keep
class InquiryVehicleRequest {
    @c_2("plateNo")
    var plateNo: Int = 0

    @c_2("plateSerial")
    var plateSerialNo: Int = 0

    @c_2("vehicleCardNo")
    var vehicleCardNo: Long = 0

    /**
     * Defaults to -1, unlike the other fields here, which default to 0.
     */
    @c_2("trailerTypeCode")
    var trailerTypeCode: Long = -1
}
