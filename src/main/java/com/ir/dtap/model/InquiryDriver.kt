package com.ir.dtap.model

import androidx.annotation.Keep
import i3.c_2

@Keep
class InquiryDriver {
    /**
     * The c_2 name is licenceNo, not the property's own name.
     */
    @c_2("licenceNo")
    var driverLicenceNo: Long = 0

    @c_2("nationalCode")
    var driverNationalCode: String = ""
}
