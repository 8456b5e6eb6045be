/*
 * One message in a feedback thread as Gson maps it, with text, an optional file link, a creation
 * date, and flags for the admin sender and for seen state.
 */
package com.ir.dtap.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class Conversation {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("fileLink")
    var fileLink: String? = null

    @SerializedName("dateCreation")
    var dateCreation: String? = ""

    /**
     * This stays null when the key is missing, so null must be handled apart from false.
     */
    @SerializedName("isAdmin")
    var isAdmin: Boolean? = null

    @SerializedName("id")
    var id: String? = ""

    @SerializedName("feedbackId")
    var feedbackId: String? = ""

    @SerializedName("message")
    var message: String? = ""

    @SerializedName("isSeen")
    var isSeen: Boolean? = null


}
