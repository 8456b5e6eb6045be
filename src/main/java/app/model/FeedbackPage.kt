/*
 * One Gson-decoded page of Feedback items; only sortBy can be assigned outside the class.
 */
package app.model

import com.google.gson.annotations.SerializedName

class FeedbackPage {
    @SerializedName("models")
    var models: List<Feedback> = ArrayList()
        private set

    var pageIndex = 0
        private set

    var sortBy: String = ""

    var totalPages = 0
        private set
}
