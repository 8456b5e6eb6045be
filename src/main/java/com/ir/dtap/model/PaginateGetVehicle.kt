/*
 * Vehicle page query pairing optional date and card filters with a nested PaginateRequest.
 */
package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PaginateGetVehicle {
    /**
     * JSON key is date, not fromDate.
     */
    @SerializedName("date")
    var fromDate: String? = null
    @SerializedName("vehicleCardNo")
    var vehicleCardNumber: Long? = null

    @SerializedName("paginatedRequest")
    var paginatedRequest: PaginateRequest = PaginateRequest()
}
