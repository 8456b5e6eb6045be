/*
 * Wraps a default-built PaginateRequest, which Gson maps under the key paginatedRequest.
 */
package com.ir.dtap.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class GetFeedback {
    @SerializedName("paginatedRequest")
    var paginatedRequest: PaginateRequest = PaginateRequest()
}
