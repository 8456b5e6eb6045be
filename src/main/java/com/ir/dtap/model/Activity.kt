/*
 * Holds one nullable flag that Gson reads from the JSON key "activity".
 */
package com.ir.dtap.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class Activity {

    @SerializedName("activity")
    var activity: Boolean? = null
}
