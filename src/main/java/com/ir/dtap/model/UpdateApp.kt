/*
 * Holds an app update description read from JSON: download address, version, comment, and whether
 * the update is required.
 */
package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UpdateApp {
    @SerializedName("address")
    val address: String = ""

    @SerializedName("id")
    val id: Int? = 0

    @SerializedName("version")
    val version: String = ""

    @SerializedName("comment")
    val comment: String = ""

    @SerializedName("required")
    val required: Boolean? = false

    @SerializedName("equalVersions")
    var equalVersions: Boolean = false
        /**
         * Code outside this class can only read this flag.
         */
        private set
}
