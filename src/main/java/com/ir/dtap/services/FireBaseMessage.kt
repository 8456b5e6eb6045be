/*
 * Receives Firebase Cloud Messaging data messages and token changes for the app. Each message is
 * split into code, title, body, date and time. It is stored through NotificationRepository on a
 * background coroutine, then shown as a custom-layout notification that is posted again once a
 * remote image has loaded. A new token is sent to the server and saved to shared preferences only
 * when that call succeeds. Every notification uses one tag and id, so a newer message replaces the
 * one on screen.
 */
package com.ir.dtap.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ir.dtap.R
import com.ir.dtap.app.App
import app.api.DtapApi
import app.binding.AppUtils
import app.binding.RequestBuilder
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.NewFcm
import com.ir.dtap.model.Notification
import com.ir.dtap.view.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import extensions.isValid
import callback.ApiCallback
import repository.NotificationRepository

class FireBaseMessage : FirebaseMessagingService() {

    /**
     * This is created together with the service object, so App.database must already be set up by
     * then.
     */
    private var repository = NotificationRepository(App.database.notificationDao())

    private fun saveNotificationToDB(code: String?,
                                     title: String?,
                                     date: String?,
                                     time: String?,
                                     body: String?) {

        val notification = Notification()
        notification.body = body
        notification.title = title
        notification.code = code
        notification.date = date
        notification.time = time

        // GlobalScope lets the save outlive this call, and the caller does not wait for it to
        // finish.
        GlobalScope.launch {
            repository.saveNotification(notification)
        }
    }

    private fun registerFcmToken(token: String?) {
        // The start, failure and error callbacks are empty, so a failed registration leaves the
        // stored token unchanged.
        val observable = DtapApi.registerFcmToken(NewFcm().apply { fcmID = token })
        RequestBuilder<BaseResponse<Any>>(applicationContext, GlobalScope)
            .setObservable(observable)
            .setListener(object : ApiCallback<BaseResponse<Any>> {
                override fun onStart() {
                }

                override fun onFailure(response: BaseResponse<Any>) {
                }

                override fun onSuccess(response: BaseResponse<Any>) {
                    // The preference key is the fcm_token string resource, and apply writes it
                    // asynchronously.
                    AppUtils.getPreferencesEditor(applicationContext).putString(
                        applicationContext.getString(R.string.fcm_token), token
                    ).apply()
                }

                override fun onError(e: Throwable) {
                }
            }).execute()
    }

    private fun showNotification(title: String?,
                                 body: String?,
                                 code: String?,
                                 image: String?) {

        val intent = Intent(this, MainActivity::class.java)

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        // Channels exist only from Android O onward. Creating a channel whose id already exists
        // does not change its importance, so these settings take effect only the first time.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(applicationContext.getString(R.string.notification_channel_id),
                "Default", NotificationManager.IMPORTANCE_HIGH)
            channel.enableVibration(true)
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes)
            manager.createNotificationChannel(channel)
        }

        // In both the expanded and the collapsed layout, the body goes into the first text view
        // and the title into the second.
        val remoteView = RemoteViews(App.getAppContext()?.packageName, R.layout.layout_notification)
        remoteView.setTextViewText(R.id.title1, body)
        remoteView.setTextViewText(R.id.title2, title)

        val remoteViewCollapsed = RemoteViews(App.getAppContext()?.packageName, R.layout.layout_notification_collapsed)
        remoteViewCollapsed.setTextViewText(R.id.collapsedTitle, body)
        remoteViewCollapsed.setTextViewText(R.id.collapsedSubTitle, title)
        remoteViewCollapsed.setImageViewResource(R.id.header, R.drawable.cover_home)

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // From Android S a PendingIntent must state whether it is mutable, so FLAG_IMMUTABLE is
        // used there. Older versions get FLAG_ONE_SHOT, which lets the intent fire only once.
        // Request code 0 makes every notification share the same PendingIntent.
        var pi = if (SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT)
        }

        // DecoratedCustomViewStyle places both RemoteViews under the system header. setSound,
        // setDefaults and setLights matter only below Android O, where no channel overrides them.
        val supportNotificationBuilder = NotificationCompat.Builder(this,
            getString(R.string.notification_channel_id))
            .setSmallIcon(R.drawable.ic_dtap_logo)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(remoteViewCollapsed)
            .setCustomBigContentView(remoteView)
            .setColor(ContextCompat.getColor(this,
                R.color.navigationBarColor))
            .setContentTitle(title)
            .setWhen(System.currentTimeMillis())
            .setSound(notificationSound)
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
            .setLights(ContextCompat.getColor(this,
                R.color.navigationBarColor), 5000, 5000)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pi)

        // This is built before any image loads, so the first post has no picture. remoteView is
        // the same object that the coroutine edits later.
        val notification = supportNotificationBuilder.build()

        // load image from coil
        image?.run {
            // The fetch runs on IO inside a Default coroutine. The bitmap is applied only on a
            // SuccessResult, so a failed load leaves the first notification as it was posted.
            GlobalScope.launch(Dispatchers.Default) {
                val request = ImageRequest.Builder(applicationContext)
                    .data(this@run).build()
                val result = withContext(Dispatchers.IO) {
                    Coil.imageLoader(applicationContext).execute(request)
                }
                if (result is SuccessResult) {
                    val drawable = (result.drawable as BitmapDrawable)
                    val bitmap = drawable.bitmap
                    remoteView.setImageViewBitmap(R.id.image, bitmap)
                    // Posted again under the same tag and id, so the shown notification gains the picture.
                    manager.notify("DtapNotification", 0, supportNotificationBuilder.build())
                }
            }

            // The image slot is shown whenever an image URL is present, and hidden when there is
            // none.
            remoteView.setViewVisibility(R.id.image, View.VISIBLE)

        } ?: remoteView.setViewVisibility(R.id.image, View.GONE)

        // Tag DtapNotification with id 0 is shared by every message, so this replaces any earlier
        // notification from this service.
        manager.notify("DtapNotification", 0, notification)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // A missing or non-numeric code becomes null, and code.toString() below then passes the
        // text "null".
        val code = remoteMessage.data["code"]?.toIntOrNull()
        val title = remoteMessage.data["title"]
        val body = remoteMessage.data["body"]
        val dateTime = remoteMessage.data["datetime"]
        val image = remoteMessage.data["image"]

        // Both stay empty when datetime is missing or fails isValid, and are saved that way.
        var date = ""
        var time = ""

        if (dateTime.isValid()) {
            // Date and time are separated by one space; pieces after the second are dropped, and a
            // date alone leaves the time empty.
            val splitDateTime = dateTime?.split(" ")!!.toTypedArray()
            date = splitDateTime[0]
            time = splitDateTime.getOrElse(1) { "" }
        }

        // save notification to database
        saveNotificationToDB(code.toString(),
            title, date, time, body)

        // show notification
        showNotification(title, body, code.toString(), image)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        registerFcmToken(newToken)
    }
}
