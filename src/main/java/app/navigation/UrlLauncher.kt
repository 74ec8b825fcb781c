/*
 * Contract for opening a URL string. Nothing is returned to the caller.
 */
package app.navigation

interface UrlLauncher {
    fun openUrl(url: String)
}
