/*
 * Contract for resolving a URL string into a ViewState that describes the outcome.
 */
package app.navigation

import app.common.result.ViewState

interface UrlResolver {
    fun resolveUrl(url: String): ViewState
}
