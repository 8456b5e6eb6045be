/*
 * Drives the FCM service directly with hand-built data messages and checks its two results: the
 * system notification, read through Robolectric's shadow NotificationManager, and the rows saved
 * through the app database's notification DAO. The test that checks the inbox then starts on the
 * More tab and opens the notifications row. Saving, image loading and token storing may finish
 * after the call returns, so those checks poll with TestServer.waitFor. Each test starts signed
 * out, and the token test signs in first.
 */
package com.ir.dtap

import android.app.NotificationManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.ir.dtap.MoreTabSteps.openRow
import com.ir.dtap.R
import com.ir.dtap.app.App
import com.ir.dtap.services.FireBaseMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.navigation.NavNotifications

/**
 * J18, push messages: a message from FCM is shown as a system notification and kept in the inbox.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @Before
    fun signedOut() = TestServer.signOut()

    /** A data message as FCM hands it to the service. */
    private fun message(title: String, body: String, datetime: String, image: String? = null) = RemoteMessage(Bundle().apply {
        // "from" and "google.message_id" are keys RemoteMessage itself reads for the sender and
        // the message id; the keys after them form the data the service reads.
        putString("from", "1234567890")
        // The id is built from the title, so two messages in one test get different ids.
        putString("google.message_id", "0:$title")
        putString("code", "7")
        putString("title", title)
        putString("body", body)
        // The date and time travel as one string; the first test expects them saved in separate
        // fields.
        putString("datetime", datetime)
        // The image key is set only when a picture is given, so plain messages carry no image
        // entry at all.
        if (image != null) putString("image", image)
    })

    /**
     * The shadow records every posted notification by its tag and id, so a test can look one up
     * after posting.
     */
    private fun manager() = shadowOf(
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    )

    /**
     * Blocks until the DAO returns the current rows; each call queries again, so waitFor can poll
     * it.
     */
    private fun stored() = runBlocking { App.database.notificationDao().getNotifications() }

    @Test
    fun receivedMessageIsNotifiedAndKeptInTheInbox() {
        // setupService creates the service and runs its onCreate, so onMessageReceived can be
        // called without FCM.
        val service = Robolectric.setupService(FireBaseMessage::class.java)
        service.onMessageReceived(message("بازدید تایید شد", "بازدید خودروی شما تایید شد", "1403/02/10 14:30"))

        // The service posts under tag "DtapNotification" and id 0; the !! fails the test if
        // nothing was posted under that pair.
        val shown = manager().getNotification("DtapNotification", 0)!!
        assertEquals("بازدید تایید شد", shown.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        val app = RuntimeEnvironment.getApplication()
        // The body is read from the custom expanded layout, which is inflated by applying
        // bigContentView into a throwaway FrameLayout.
        val expanded = shown.bigContentView.apply(app, FrameLayout(app))
        assertEquals("بازدید خودروی شما تایید شد", expanded.findViewById<TextView>(R.id.title1)!!.text.toString())

        // The row may be saved after onMessageReceived returns, so the count is polled.
        TestServer.waitFor("the message stored") { stored().size == 1 }
        val row = stored().single()
        // For datetime "1403/02/10 14:30" the row is expected to hold date "1403/02/10" and time
        // "14:30", split at the space.
        assertEquals(listOf("7", "1403/02/10", "14:30"), listOf(row.code, row.date, row.time))

        val main = MoreTabSteps.startOnMoreTab()
        val inbox = main.openRow(R.string.layout_notifications, NavNotifications::class.java)
        val list = inbox.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        TestServer.waitFor("the message in the inbox") { "بازدید تایید شد" in TestServer.texts(list) }
    }

    @Test
    fun aNewMessageReplacesTheShownNotificationButBothAreKept() {
        val service = Robolectric.setupService(FireBaseMessage::class.java)
        service.onMessageReceived(message("پیام اول", "متن اول", "1403/02/10 14:30"))
        service.onMessageReceived(message("پیام دوم", "متن دوم", "1403/02/11 09:00"))

        // The second message uses the same tag and id, so it replaces the first and the shadow
        // holds a single notification with the newer title.
        assertEquals(1, manager().size())
        assertEquals("پیام دوم", manager().getNotification("DtapNotification", 0)!!
            .extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        // Both messages must still be saved: the replacement affects only the shown notification.
        TestServer.waitFor("both messages stored") { stored().size == 2 }
    }

    @Test
    fun aDateOnlyMessageIsKeptAndItsPictureReachesTheNotification() {
        val picture = java.io.File.createTempFile("push", ".png").apply { writeBytes(InspectionData.PHOTO) }
        val service = Robolectric.setupService(FireBaseMessage::class.java)
        service.onMessageReceived(message("پیام با تصویر", "متن", "1403/02/12", "file://" + picture.absolutePath))

        TestServer.waitFor("the message stored with its date alone") {
            // A datetime with no time part must give an empty time, not null, so the row is
            // matched with "".
            stored().any { listOf(it.title, it.date, it.time) == listOf("پیام با تصویر", "1403/02/12", "") }
        }
        val app = RuntimeEnvironment.getApplication()
        // The picture may be set after the first post, so the expanded view is inflated again on
        // each poll until its ImageView holds a bitmap of the photo's width.
        TestServer.waitFor("the picture in the expanded notification") {
            val expanded = manager().getNotification("DtapNotification", 0)!!.bigContentView.apply(app, FrameLayout(app))
            (expanded.findViewById<ImageView>(R.id.image)!!.drawable as? BitmapDrawable)?.bitmap?.width == InspectionData.PHOTO_WIDTH
        }
    }

    @Test
    fun aNewTokenTheServerAcceptsIsKept() {
        TestServer.signIn("0012345678", "09120000001")
        Robolectric.setupService(FireBaseMessage::class.java).onNewToken("token-for-this-device")
        val app = RuntimeEnvironment.getApplication()
        // Reads the same preferences file the app uses, named by prefsFileName, under the key
        // named by fcm_token.
        val prefs = app.getSharedPreferences(app.getString(R.string.prefsFileName), Context.MODE_PRIVATE)
        TestServer.waitFor("the token kept") { prefs.getString(app.getString(R.string.fcm_token), null) == "token-for-this-device" }
    }
}
