/*
 * Gson-mapped paging settings, starting at page index 1 with five items per page.
 */
package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PaginateRequest {
    /**
     * Both sort fields start as empty strings rather than null.
     */
    @SerializedName("sortBy")
    var sortBy: String? = ""

    @SerializedName("sortType")
    var sortType: Int = 0

    @SerializedName("pageIndex")
    var pageIndex: Int = 1

    @SerializedName("pageSize")
    var pageSize: Int = 5

    @SerializedName("defaultSortBy")
    var defaultSortBy: String? = ""
}
