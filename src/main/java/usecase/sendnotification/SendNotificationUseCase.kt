package usecase.sendnotification

import app.common.result.ViewState
import app.domain.model.PassengerNotification

interface SendNotificationUseCase {
    /**
     * Shows the notification; null (a message without a collapse key) shows nothing.
     */
    fun sendNotification(notification: PassengerNotification?): ViewState
}
