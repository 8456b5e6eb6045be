/*
 * Holds a user's profile and organisation details as mutable nullable properties, read from or
 * written to JSON under the Gson key names and also marked for kotlinx serialization.
 */
package com.ir.dtap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
@Keep
class UserInfo {
    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("hasProfilePicture")
    var hasProfilePicture: Boolean? = false

    /**
     * The JSON key is "profilePicLink", which differs from the property name, so renaming either
     * side breaks the mapping.
     */
    @SerializedName("profilePicLink")
    var profilePictureLink: String? = null

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("activityTypeName")
    var activityTypeName: String? = null

    /**
     * Keeps -1 when the JSON omits the key.
     */
    @SerializedName("activityTypeCode")
    var activityTypeCode: Int? = -1

    @SerializedName("certificateNumber")
    var certificateNumber: String? = null

    /**
     * Read from the JSON key "active"; it is non-null and defaults to false.
     */
    @SerializedName("active")
    var isActiveOrg: Boolean = false
}
