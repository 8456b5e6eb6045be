/*
 * Gson body that sends a code and a userName, both empty by default.
 */
package app.model

import com.google.gson.annotations.SerializedName

class VerificationRequest(){
    @SerializedName("code")
    var code: String = ""

    @SerializedName("userName")
    var userName: String = ""
}
