package com.ir.dtap.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * This is model for menu inside the database
 *
 * @property menuId id of menu
 * @property name name of menu
 * @property type type of menu
 * @constructor Create empty Menu
 */
@Entity(tableName = "Menu")
@Keep
class Menu {
    /**
     * Left at 0, Room generates a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var menuId: Long = 0

    @SerializedName("name")
    var name: String? = null

    /**
     * The SerializedName is id, but the row key is menuId.
     */
    @SerializedName("id")
    var type: Int = 0
}
