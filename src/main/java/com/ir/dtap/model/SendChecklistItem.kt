package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One checklist item as it is submitted: its id, whether it was found healthy, the driver's
 * description and the verdicts on its details.
 */
@Keep
class SendChecklistItem {
    @SerializedName("id")
    var id: String? = ""

    @SerializedName("isHealthy")
    var healthy: Boolean = false

    @SerializedName("description")
    var description: String? = ""

    /**
     * Null when the item has no detail list.
     */
    @SerializedName("details")
    var details: List<SendDetailCheckList>? = null
}
