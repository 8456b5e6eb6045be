/*
 * Gson body that sends one checklist id under the capitalized key DtapChecklistId.
 */
package app.model

import com.google.gson.annotations.SerializedName

class DtapChecklistRequest() {
    @SerializedName("DtapChecklistId")
    var dtapChecklistId: String = ""
}
