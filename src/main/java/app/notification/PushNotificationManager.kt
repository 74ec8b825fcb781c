/*
 * Turns push messages into high-priority system notifications, sets up the channel they post to,
 * clears posted notifications and fetches the Firebase instance token. handleNotification posts
 * under CHANNEL_ID, so on Android O and later the channel created by getNotificationSettings must
 * exist before messages can show. The three notification methods each return ViewState.Loading.
 * getPushToken suspends until TokenCompleteListener resumes it with a DataState.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.common.result.DataState
import app.common.result.ViewState
import app.domain.model.PushNotificationMessage
import com.crossstreetcars.passengerapp.R
import com.google.firebase.iid.FirebaseInstanceId
import kotlin.coroutines.suspendCoroutine
import pushNotification.PushNotificationSource
import pushNotification.PushTokenSource

class PushNotificationManager(
  private val context: Context,
  private val shouldInitializeChannels: () -> Boolean
) : PushNotificationSource, PushTokenSource {
  override fun handleNotification(notification: PushNotificationMessage): ViewState {
    val notificationManager = NotificationManagerCompat.from(context)

    val tag = notification.tag
    val builder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
      setContentTitle(notification.title)
      setContentText(notification.message)
      setStyle(NotificationCompat.BigTextStyle().also { it.bigText(notification.message) })
      setSmallIcon(R.drawable.ic_notification)

      // Create the intent to execute when user taps notification
      val startIntent = Intent.makeMainActivity(
          context.packageManager
              .getLaunchIntentForPackage(context.packageName)?.component
      )
      // A URL is attached as the intent's data URI, so the launched activity receives it; without
      // one the intent only opens the app's launch activity.
      if (notification.url != null) {
        startIntent.data = Uri.parse(notification.url)
      }
      // The request code is fixed, so matching intents (same component and data) share one
      // PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras instead of keeping stale ones.
      val pendingIntent: PendingIntent =
        PendingIntent.getActivity(
            context,
            PENDING_INTENT_REQUEST_CODE,
            startIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
      setContentIntent(pendingIntent)
      // high priority
      setPriority(NotificationCompat.PRIORITY_HIGH)
      setAutoCancel(true)
      // Color.parseColor throws IllegalArgumentException for a color string it does not recognise.
      notification.color?.also { setColor(Color.parseColor(it)) }
      notification.timestamp?.also { setWhen(it.toLong()) }
    }

    val n: Notification = builder.build()
    // The (tag, id) pair identifies a notification. With the id fixed at 1, a new message with the
    // same tag, or with no tag, replaces the earlier one instead of adding another.
    notificationManager.notify(tag, 1, n)
    return ViewState.Loading
  }

  override fun getNotificationSettings(): ViewState {
    if (shouldInitializeChannels()) {
      val name = context.resources.getString(R.string.push_notif_ride_tracking_android_category)
      val channel = NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH)
      val notificationManager = NotificationManagerCompat.from(context)
      // Channels exist only from Android O. Creating a channel with an existing ID updates its
      // name rather than adding a second channel.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notificationManager.createNotificationChannel(channel)
      }
    }
    return ViewState.Loading
  }

  override fun clearNotifications(): ViewState {
    NotificationManagerCompat.from(context)
        .cancelAll()
    return ViewState.Loading
  }

  override suspend fun getPushToken(): DataState<String> = suspendCoroutine { continuation ->
    FirebaseInstanceId.getInstance()
        .instanceId
        .addOnCompleteListener(TokenCompleteListener(continuation))
  }

  companion object {
    const val CHANNEL_ID = "RIDE_TRACKING_NOTIFICATION_CHANNEL_ID"
    private const val PENDING_INTENT_REQUEST_CODE = 888
  }
}
