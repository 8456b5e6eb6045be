/*
 * Stores one trailer type as a Room row in the TrailerType table, keyed by a string id, with
 * weight bounds and a numeric code.
 */
package com.ir.dtap.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Keep
@Entity(tableName = "TrailerType")
class TrailerType {
    @PrimaryKey(autoGenerate = false)
    @SerializedName("id")
    var id: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("maxWeight")
    var maxWeight: Int = 0

    @SerializedName("minWeight")
    var minWeight: Int = 0

    @SerializedName("code")
    var code: Int = 0
}
