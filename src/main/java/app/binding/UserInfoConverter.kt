/*
 * Lets Room store a UserInfo as a JSON text column and rebuild it when reading, using
 * kotlinx.serialization's default Json with the serializer inferred from each declared type.
 */
package app.binding

import androidx.room.TypeConverter
import com.ir.dtap.model.UserInfo
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class UserInfoConverter {
    @TypeConverter
    fun parseUserInfo(userInfo: String): UserInfo {
        val json = Json
        return json.decodeFromString(json.serializersModule.serializer(), userInfo)
    }

    @TypeConverter
    fun serializeUserInfo(info: UserInfo?): String {
        val json = Json
        return json.encodeToString(json.serializersModule.serializer(), info)
    }
}
