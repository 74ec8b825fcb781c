/*
 * Loads the user account and keeps its user as the profile. Any non-success result resets the
 * profile to null, so the chip uses its fallback greeting.
 */
package app.booking.ui

import app.common.result.DataState
import app.domain.account.DomainUserAccount

class FetchUserInfoCoroutine(val viewModel: BookingViewModel) {
    suspend fun run() {
        val result = viewModel.fetchUserAccountUseCase()
        if (result is DataState.Success) {
            val domainUserAccount = result.data as DomainUserAccount
            viewModel.userProfile = domainUserAccount.user
        } else {
            viewModel.userProfile = null
        }
    }
}
