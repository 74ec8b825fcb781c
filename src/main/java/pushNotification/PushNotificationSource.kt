/*
 * Declares synchronous handling of one push message, a notification settings lookup and clearing,
 * each returning ViewState.
 */
package pushNotification

import app.common.result.ViewState
import app.domain.model.PushNotificationMessage

interface PushNotificationSource {

    fun handleNotification(pushNotification: PushNotificationMessage): ViewState

    fun getNotificationSettings(): ViewState

    fun clearNotifications(): ViewState
}
