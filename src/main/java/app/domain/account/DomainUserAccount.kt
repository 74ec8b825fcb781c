/*
 * Pairs a user profile with an account; neither may be null.
 */
package app.domain.account

import app.domain.model.UserProfile

data class DomainUserAccount(
    val user: UserProfile,
    val account: DomainAccount
)
