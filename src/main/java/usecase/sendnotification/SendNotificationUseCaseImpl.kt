/*
 * Turns a passenger notification into a push message, hands it to the push source and returns that
 * source's view state; a null notification returns Loading and the source is not called.
 */
package usecase.sendnotification

import app.common.result.ViewState
import app.domain.model.PassengerNotification
import app.domain.model.PushNotificationMessage
import pushNotification.PushNotificationSource

class SendNotificationUseCaseImpl(
    private val pushNotificationSource: PushNotificationSource
) : SendNotificationUseCase {

    override fun sendNotification(notification: PassengerNotification?): ViewState =
        notification?.let {
            // The notification's id becomes the tag, and the title is read from its data map under
            // "title", so a missing key gives a null title.
            pushNotificationSource.handleNotification(
                PushNotificationMessage(
                    tag = it.id,
                    title = it.data["title"],
                    message = it.message,
                    url = it.url,
                    color = it.color
                )
            )
        } ?: ViewState.Loading
}
