/*
 * Declares a suspend read of the push token as DataState of String.
 */
package pushNotification

import app.common.result.DataState

interface PushTokenSource {

    suspend fun getPushToken(): DataState<String>
}
