/*
 * Gson body holding one phone number, which outside code cannot assign directly.
 */
package app.model

import com.google.gson.annotations.SerializedName

class PhoneRequest{
    @SerializedName("phoneNumber")
    var phoneNumber: String = ""
        private set
}
