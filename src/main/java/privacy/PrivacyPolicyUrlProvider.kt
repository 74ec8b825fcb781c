/*
 * Builds a localized privacy-policy URL from a string resource, filling in app id, environment
 * domain and device language.
 */
package privacy

import android.content.Context
import app.auth.session.SessionTokenSource
import app.domain.repository.ApplicationInfoRepository
import com.crossstreetcars.passengerapp.R
import java.util.Locale

class PrivacyPolicyUrlProvider(
    private val context: Context,
    private val applicationInfoRepository: ApplicationInfoRepository
) : SessionTokenSource {

    override suspend fun load(): String {
        // Any environment other than exactly "dev" maps to "com".
        val domain = if (applicationInfoRepository.getEnvironment() == "dev") "dev" else "com"
        val appId = applicationInfoRepository.getReadableId()
        // Uses the default locale's language code, such as "en", read on each call.
        val locale = Locale.getDefault().language
        return context.getString(
            R.string.privacy_policy_url,
            appId,
            domain,
            locale
        )
    }
}
