package com.ir.dtap.model

import androidx.annotation.Keep
import i3.c_2

@Keep
class PaginateGetVehicle {
    @c_2("date")
    var fromDate: String? = null
    @c_2("vehicleCardNo")
    var vehicleCardNumber: Long? = null

    /**
     * Each instance gets its own PaginateRequest, so pageIndex starts at 1 and pageSize at 5.
     */
    @c_2("paginatedRequest")
    var paginatedRequest: PaginateRequest = PaginateRequest()
}
