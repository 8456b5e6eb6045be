/*
 * A generic Gson envelope for server replies, holding an integer status, a text message and a
 * payload of the caller's chosen type.
 */
package com.ir.dtap.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class BaseResponse<Response> {

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: Response? = null

    /**
     * Has the same effect as assigning data directly.
     */
    fun setResult(data: Response?) {
        this.data = data
    }

    /**
     * Leaves status out, giving for example BaseResponse{, message='ok', result=null}.
     */
    override fun toString(): String {
        return "BaseResponse{" +
                ", message='" + message + '\''.toString() +
                ", result=" + data +
                '}'.toString()
    }

}
