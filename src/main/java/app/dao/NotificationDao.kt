package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.ir.dtap.model.Notification

/**
 * Access to the Notification table, the inbox of received push messages. NotificationDaoImpl is
 * the implementation. Every call suspends and runs on Room's executor.
 */
@Dao
interface NotificationDao {

    /**
     * Stores a received notification under a new notificationId.
     */
    @Insert
    suspend fun insertNotification(notification: Notification)

    /**
     * Returns every stored notification, the newest first; empty when none is stored.
     */
    @Query("SELECT * FROM Notification ORDER BY notificationId DESC")
    suspend fun getNotifications(): List<Notification>

    /**
     * Removes the row with the notification's notificationId.
     */
    @Delete
    suspend fun deleteNotification(notification: Notification)

    /**
     * Sets the read flag (readNotification) of one notification, 1 for read.
     */
    @Query("UPDATE Notification SET readNotification = :status WHERE notificationId = :notificationId")
    suspend fun updateStatus(status: Int, notificationId: Int)
}
