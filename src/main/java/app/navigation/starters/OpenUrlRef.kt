/*
 * Each invocation passes the URL string unchanged to openUrl on the held UrlLauncher.
 */
package app.navigation.starters

import app.navigation.UrlLauncher

class OpenUrlRef(private val target: UrlLauncher) : Function1<String, Unit> {
    override fun invoke(url: String) = target.openUrl(url)
}
