package app.domain.usecase.email

import app.common.result.DataState
import app.usecase.userprofile.FetchUserProfileUseCase

/**
 * Whether the server has the user's email as verified; an unknown state counts as not verified.
 */
class IsUserEmailConfirmedUseCase(private val fetchUserProfileUseCase: FetchUserProfileUseCase) {

    suspend operator fun invoke(): DataState<Boolean> =
        when (val profile = fetchUserProfileUseCase.fetchUserProfile()) {
            is DataState.Error -> profile
            is DataState.Success -> DataState.Success(profile.data.emailVerified == true)
        }

    suspend fun isUserEmailConfirmed(): DataState<Boolean> = invoke()
}
