package com.ir.dtap.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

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
     * Has no SerializedName; it is an Int flag, 0 by default.
     */
    var readNotification: Int = 0

    /**
     * Left at 0, Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var notificationId: Int = 0

    @SerializedName("time")
    var time: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("body")
    var body: String? = null

    @SerializedName("code")
    var code: String? = null

    /**
     * The SerializedName is link, though the property is image.
     */
    @SerializedName("link")
    var image: String? = null

    @SerializedName("title")
    var title: String? = null
}
