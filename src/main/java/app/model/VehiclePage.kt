/*
 * Page of Vehicle results decoded by Gson; models, pageIndex and totalPages are read-only outside
 * the class, while pageSize, sortBy and sortType stay writable.
 */
package app.model

import com.google.gson.annotations.SerializedName
import com.ir.dtap.model.Vehicle

class VehiclePage {
    @SerializedName("models")
    var models: List<Vehicle> = ArrayList()
        private set

    @SerializedName("pageIndex")
    var pageIndex = 0
        private set

    @SerializedName("totalPages")
    var totalPages = 0
        private set

    @SerializedName("pageSize")
    var pageSize = 0

    @SerializedName("sortBy")
    var sortBy: String = ""

    @SerializedName("sortType")
    var sortType: Int = 0

}
