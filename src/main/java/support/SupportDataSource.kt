/*
 * Declares suspend support messaging, which returns nothing, and topic lookup by name, which
 * returns PermissionResult.
 */
package support

import app.permissions.result.PermissionResult

interface SupportDataSource {
    suspend fun sendSupportMessage(feedbackBool: Int, feedback: String)
    suspend fun getSupportTopic(topicName: String): PermissionResult
}
