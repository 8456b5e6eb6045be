package com.ir.dtap.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import i3.c_2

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

    @c_2("name")
    var name: String? = null

    /**
     * The c_2 name is id, but the row key is menuId.
     */
    @c_2("id")
    var type: Int = 0
}
