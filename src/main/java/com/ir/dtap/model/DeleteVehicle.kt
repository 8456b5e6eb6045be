/*
 * Carries one vehicle card number under the key vehicleCardNo, defaulting to 0.
 */
package com.ir.dtap.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeleteVehicle(
    @SerializedName("vehicleCardNo")
    var vehicleCardNo : Long = 0
)
