/*
 * Groups the access, refresh and ID tokens; each one may be null on its own.
 */
package app.domain.auth

data class DomainTokens(
    val accessToken: String?,
    val refreshToken: String?,
    val idToken: String?
)
