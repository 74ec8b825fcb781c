/*
 * Authentication request parameters, where prompt, scopes and extra parameters may be null.
 */
package app.auth.state

data class DomainAuthRequest(
    val responseType: String,
    val prompt: String?,
    val scopes: List<String>? = null,
    val additionalParams: Map<String, String>? = null
)
