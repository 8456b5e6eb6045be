/*
 * One page of Conversation results decoded by Gson; only sortBy can be assigned outside the class,
 * while Gson fills the rest.
 */
package app.model

import com.google.gson.annotations.SerializedName
import com.ir.dtap.model.Conversation

class ConversationPage {
    @SerializedName("models")
    var models: List<Conversation> = ArrayList()
        private set

    var pageIndex = 0
        private set

    var sortBy: String = ""

    var totalPages = 0
        private set
}
