package repository

import app.dao.NotificationDao
import com.ir.dtap.model.Notification

/**
 * The notification inbox over Room's Notification table. Every member suspends until the table
 * has been read or written.
 */
class NotificationRepository(private val notificationDao: NotificationDao) {

    /**
     * Stores a received notification; Room gives it a new notificationId.
     */
    suspend fun saveNotification(notification: Notification) {
        notificationDao.insertNotification(notification)
    }

    /**
     * Returns every stored notification, the newest first.
     */
    suspend fun getNotifications(): List<Notification> {
        return notificationDao.getNotifications()
    }

    /**
     * Removes the stored row with the notification's notificationId.
     */
    suspend fun deleteNotification(notification: Notification) {
        notificationDao.deleteNotification(notification)
    }

    /**
     * Sets the read flag of one notification; 1 marks it read.
     */
    suspend fun updateStatus(status: Int, notificationId: Int) {
        notificationDao.updateStatus(status, notificationId)
    }
}
