package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One detail of a checklist item as it is submitted: its id, whether it was found healthy and the
 * driver's description.
 */
@Keep
class SendDetailCheckList {
    @SerializedName("id")
    var id: String? = ""

    @SerializedName("isHealthy")
    var healthy: Boolean = false

    @SerializedName("description")
    var description: String? = ""
}
