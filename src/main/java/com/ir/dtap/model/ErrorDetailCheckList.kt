/*
 * Holds, for one detail named by detailId, its current image count against the minimum required.
 */
package com.ir.dtap.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ErrorDetailCheckList {
    @SerializedName("currentImagesCount")
    var currentImagesCount: Int = 0
    @SerializedName("minImagesCount")
    var minImagesCount: Int = 0
    @SerializedName("detailId")
    var detailId: String = ""
}
