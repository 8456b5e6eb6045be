/*
 * Stores a user as a Room row in the User table, with profile info, access and refresh tokens and
 * an expiry text; the same fields are mapped from JSON.
 */
package com.ir.dtap.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import app.binding.UserInfoConverter

@Keep
@Entity(tableName = "User")
class User {
    /**
     * Room does not generate this key, so each row's id must be set before it is inserted.
     */
    @PrimaryKey(autoGenerate = false)
    var id: Long = 0


    @SerializedName("userInfo")
    @ColumnInfo(name = "userInfo")
    @TypeConverters(UserInfoConverter::class)
    var info: UserInfo? = UserInfo()

    @SerializedName("token")
    @ColumnInfo(name = "token")
    var token: String = ""

    @SerializedName("refreshToken")
    @ColumnInfo(name = "refreshToken")
    var refreshToken: String? = ""

    @SerializedName("expireDateTime")
    @ColumnInfo(name = "expireDateTime")
    var expireDateTime: String? = ""
}
