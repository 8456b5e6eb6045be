package com.ir.dtap.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import i3.c_2

/**
 * This is model for notification.
 * That included detail of notification.
 *
 * @property readNotification flag for read or not
 * @property notificationId notification id
 * @property time of notification
 * @property date of notification
 * @property body
 * @property code
 * @property image
 * @property title
 * @constructor Create empty Notification
 */
@Entity(tableName = "Notification")
@Keep
class Notification {
    /**
     * Has no c_2 name; it is an Int flag, 0 by default.
     */
    var readNotification: Int = 0

    /**
     * Left at 0, Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var notificationId: Int = 0

    @c_2("time")
    var time: String? = null

    @c_2("date")
    var date: String? = null

    @c_2("body")
    var body: String? = null

    @c_2("code")
    var code: String? = null

    /**
     * The c_2 name is link, though the property is image.
     */
    @c_2("link")
    var image: String? = null

    @c_2("title")
    var title: String? = null
}
