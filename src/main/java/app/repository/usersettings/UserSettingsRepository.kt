/*
 * Declares suspending load and save of user settings, where forceRefresh lets a caller skip the
 * local copy.
 */
package app.repository.usersettings

import app.common.result.DataState
import app.common.result.ViewState
import app.domain.tip.DomainUserSettings

interface UserSettingsRepository {
    suspend fun getUserSettings(forceRefresh: Boolean): DataState<DomainUserSettings>
    suspend fun saveUserSettings(domainUserSettings: DomainUserSettings): ViewState
}
