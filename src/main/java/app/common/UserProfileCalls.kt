/*
 * Plain-function forms of the profile fetch and update use cases, each forwarding its arguments
 * and returning the use case's result unchanged.
 */
package app.common

import app.common.result.DataState
import app.common.result.ViewState
import app.domain.model.UserProfile
import app.usecase.userprofile.FetchUserProfileUseCase
import app.usecase.userprofile.UpdateUserProfileUseCase

suspend fun fetchUserProfileResult(useCase: FetchUserProfileUseCase): DataState<UserProfile> =
    useCase.fetchUserProfile()

suspend fun saveUserProfile(useCase: UpdateUserProfileUseCase, profile: UserProfile): ViewState =
    useCase.updateUserProfile(profile)
