/*
 * Gson request body pairing the current and new password; both start as empty strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

class ChangePasswordRequest() {
    @SerializedName("currentPassword")
    var currentPassword: String = ""

    @SerializedName("newPassword")
    var newPassword: String = ""
}
