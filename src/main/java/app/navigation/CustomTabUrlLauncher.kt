/*
 * Opens URLs in a Custom Tab that is built once, at construction. When no activity is currently
 * available, openUrl does nothing and the URL is dropped without any error.
 */
package app.navigation

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.core.lifecycle.ActivityContextProvider

internal class CustomTabUrlLauncher(
    private val contextProvider: ActivityContextProvider
) : UrlLauncher {

    private var customTabsIntent: CustomTabsIntent

    init {
        customTabsIntent = CustomTabsIntent.Builder().build()
    }

    override fun openUrl(url: String) {
        contextProvider.activity?.let { activity ->
            customTabsIntent.launchUrl(activity, Uri.parse(url))
        }
    }

}
