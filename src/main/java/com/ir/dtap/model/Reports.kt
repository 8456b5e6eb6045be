package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One page of inspection reports, in the same shape as the other paged answers.
 *
 * @property model the reports of this page; null when the server sends none
 * @property pageIndex index of this page, counted from 1
 * @property totalPages number of pages there are
 */
@Keep
class Reports {
    @SerializedName("models")
    var model: List<Report>? = null

    @SerializedName("pageIndex")
    var pageIndex: Int = 0

    @SerializedName("totalPages")
    var totalPages: Int = 0
}
