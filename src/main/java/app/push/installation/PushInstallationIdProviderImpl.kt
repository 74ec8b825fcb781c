/*
 * Makes sure a push installation id is stored in preferences, then returns the notification
 * settings from the push notification source. The id itself is not part of the result.
 */
package app.push.installation

import app.common.getStringPreference
import app.common.putStringPreference
import app.common.result.DataState
import app.common.result.ViewState
import pushNotification.PushNotificationSource
import preferences.PreferencesStore
import java.util.UUID

class PushInstallationIdProviderImpl(
    private val notificationRepository: PushNotificationSource,
    private val preferencesRepository: PreferencesStore
) : PushInstallationIdProvider {

    override fun getInstallationId(): ViewState {
        // Store a fresh installation id when reading the saved one fails
        when (getStringPreference(preferencesRepository, "PUSH_INSTALLATION_ID")) {
            is DataState.Success -> Unit
            is DataState.Error -> {
                // A random UUID, so each regeneration produces a new, unrelated id.
                val id = UUID.randomUUID().toString()
                putStringPreference(preferencesRepository, "PUSH_INSTALLATION_ID", id)
            }
        }

        // This runs on every call, whether the id was read or newly written.
        val notificationSettings = notificationRepository.getNotificationSettings()
        return notificationSettings
    }
}
