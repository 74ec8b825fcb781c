package pushNotification

import app.common.result.ViewState
import app.domain.model.notification.PushNotification

interface PushNotificationSource {

    /**
     * Handling, reading settings and clearing are not suspending and report only a ViewState.
     */
    fun handleNotification(pushNotification: PushNotification): ViewState

    fun getNotificationSettings(): ViewState

    fun clearNotifications(): ViewState
}
