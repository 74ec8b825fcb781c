/*
 * Per-user preference files, where an explicit name gives "<applicationId>.prefs.<name>" and
 * otherwise the logged-in user ID is appended, so user "42" gives "….prefs.42".
 */
package app.preferences

import android.content.Context
import app.common.result.DataState
import preferences.PreferencesDataSource

public class UserPreferences(
    private val appPreferences: PreferencesDataSource,
    applicationId: String,
    context: Context
) : PreferencesStore(applicationId, context) {

    override fun resolvePreferencesName(name: String?): String? =
        if (name != null) {
            "$preferencesName.$name"
        } else {
            // Read on every call, so a user change redirects later reads and writes, and with no
            // user all of them take the null path.
            when (val userId = appPreferences.getString("LOGGED_IN_USER_ID")) {
                is DataState.Success -> {
                    "$preferencesName.${userId.data}"
                }
                //No logged in user
                else -> {
                    null
                }
            }
        }
}
