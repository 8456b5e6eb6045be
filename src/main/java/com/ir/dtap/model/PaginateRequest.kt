package com.ir.dtap.model

import androidx.annotation.Keep
import i3.c_2

@Keep
class PaginateRequest {
    @c_2("sortBy")
    var sortBy: String? = ""

    @c_2("sortType")
    var sortType: Int = 0

    /**
     * Defaults to 1, not 0; pageSize defaults to 5.
     */
    @c_2("pageIndex")
    var pageIndex: Int = 1

    @c_2("pageSize")
    var pageSize: Int = 5

    @c_2("defaultSortBy")
    var defaultSortBy: String? = ""
}
