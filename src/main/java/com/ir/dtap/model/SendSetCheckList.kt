package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the checklist submission: the vehicle, where it was inspected and the verdict on every
 * item.
 *
 * @property sendChecklistItem one entry per checklist item, under the same JSON key the loaded
 * checklist uses for its items
 * @property vehicleCardNo card number of the inspected vehicle
 * @property latitude latitude of the device when the checklist was sent
 * @property longitude longitude of the device when the checklist was sent
 */
@Keep
class SendSetCheckList {
    @SerializedName("dtaP_CheckLists")
    var sendChecklistItem: List<SendChecklistItem> = emptyList()

    @SerializedName("vehicleCardNo")
    var vehicleCardNo: Long = 0

    @SerializedName("latitude")
    var latitude: Double = 0.0

    @SerializedName("longitude")
    var longitude: Double = 0.0
}
