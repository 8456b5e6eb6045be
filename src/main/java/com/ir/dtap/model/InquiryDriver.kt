package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class InquiryDriver {
    /**
     * The SerializedName is licenceNo, not the property's own name.
     */
    @SerializedName("licenceNo")
    var driverLicenceNo: Long = 0

    @SerializedName("nationalCode")
    var driverNationalCode: String = ""
}
