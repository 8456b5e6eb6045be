/*
 * Holds one FAQ entry read by Gson; Counter has no SerializedName, so Gson maps it by its field
 * name.
 */
package com.ir.dtap.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class Faq {
       var Counter    = 0
    @SerializedName("type")
    var type: String? = null

    @SerializedName("question")
    var question: String? = null

    @SerializedName("response")
    var response: String? = null

    @SerializedName("id")
    var id: String? = null

}
