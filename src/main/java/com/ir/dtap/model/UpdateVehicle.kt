/*
 * Pairs a vehicle card number with a trailer type id, serialized as trailerTypeCode.
 */
package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateVehicle(
    @SerializedName("vehicleCardNo")
    var vehicleCardNo: Long = 0,
    @SerializedName("trailerTypeCode")
    var trailerTypeId: Long = 0
)
