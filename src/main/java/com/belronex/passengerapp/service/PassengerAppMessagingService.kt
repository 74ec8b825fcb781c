/*
 * Receives push messages and token refreshes through the MessagingServiceBase overrides. f turns a
 * message into an optional PassengerNotification and hands it to SendNotificationUseCase, and h
 * updates the device through UpdateDeviceUseCase. Both use cases are injected, so they must be set
 * before either override runs.
 */
package com.belronex.passengerapp.service

import android.annotation.SuppressLint
import androidx.collection.ArrayMap
import app.domain.model.PassengerNotification
import app.util.messaging.MessagingServiceBase
import com.crossstreetcars.passengerapp.R
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import usecase.sendnotification.SendNotificationUseCase
import usecase.updatedevice.UpdateDeviceUseCase

class PassengerAppMessagingService : MessagingServiceBase() {

    @Inject
    lateinit var sendNotificationUseCase: SendNotificationUseCase

    @Inject
    lateinit var updateDeviceUseCase: UpdateDeviceUseCase

    // Handles an incoming push message
    @SuppressLint("ResourceType")
    override fun f(message: RemoteMessage) {

        // Build the data map from the extras once, skipping reserved keys
        if (message.b == null) {
            val extras = message.a
            val map = ArrayMap<String, String>()
            // Only String values are copied, and keys starting with google. or gcm., plus from,
            // message_type and collapse_key, are dropped; e.g. {from=x, message=Hi, gcm.x=y}
            // yields {message=Hi}.
            for (key in extras.keySet()) {
                val value = extras.get(key)
                if (value is String) {
                    if (!key.startsWith("google.") &&
                        !key.startsWith("gcm.") &&
                        key != "from" &&
                        key != "message_type" &&
                        key != "collapse_key"
                    ) {
                        map[key] = value
                    }
                }
            }
            // Stored back in message.b, so a later call on the same message skips the rebuild.
            message.b = map
        }

        val data: Map<String, String> = message.b
        val collapseKey = message.a.getString("collapse_key")
        val color = getString(R.color.colorPrimary)
        // Without a collapse_key, notification is null, and that null is still passed to
        // sendNotification.
        val notification = collapseKey?.let { id ->
            PassengerNotification(
                id = id,
                message = data["message"],
                data = data,
                color = color,
                ttl = TTL,
                url = data["link"],
            )
        }
        sendNotificationUseCase.sendNotification(notification)
    }

    // Updates the device registration when a new push token arrives
    override fun h(token: String) {
        // Blocks the calling thread until updateDevice completes on the IO dispatcher.
        runBlocking(Dispatchers.IO) {
            updateDeviceUseCase.updateDevice()
        }
    }

    companion object {
        const val TTL: Long = 3600000
    }
}
