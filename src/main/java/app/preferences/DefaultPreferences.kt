/*
 * Preference store that ignores the requested name and always uses the single applicationId-based
 * file.
 */
package app.preferences

import android.content.Context

public class DefaultPreferences(
    applicationId: String,
    context: Context
) : PreferencesStore(applicationId, context) {

    override fun resolvePreferencesName(name: String?): String? = preferencesName
}
