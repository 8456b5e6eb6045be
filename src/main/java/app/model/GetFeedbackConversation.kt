/*
 * Gson request body pairing a PaginateRequest, sent as paginatedRequest, with a feedback id.
 */
package app.model

import com.google.gson.annotations.SerializedName
import com.ir.dtap.model.PaginateRequest

data class GetFeedbackConversation(
    @SerializedName("paginatedRequest")
    var paginateRequest: PaginateRequest,
    @SerializedName("feedBackId")
    var feedBackId: String,
)
