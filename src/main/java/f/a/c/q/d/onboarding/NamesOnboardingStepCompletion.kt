/*
 * Checks the names onboarding step by validating the profile's first and last names together.
 * Invalid names give an Error, while valid names, or a profile fetch that is not a Success, return
 * Loading.
 */
package f.a.c.q.d.onboarding

import app.usecase.userprofile.FetchUserProfileUseCase
import app.common.result.DataState
import app.common.result.ViewState
import app.validation.name.NameValidator

class NamesOnboardingStepCompletion(
  private val fetchUserProfileUseCase: FetchUserProfileUseCase,
  private val namesValidator: NameValidator
) : StepCompletionChecker {
  override suspend fun getStepCompletionResult(): ViewState {
    var viewState: ViewState = ViewState.Loading
    val userProfileResponse = fetchUserProfileUseCase.fetchUserProfile()

    (userProfileResponse as? DataState.Success)?.let {
      val namesAreValid = namesValidator.isValid(it.data.firstName, it.data.lastName)

      if (!namesAreValid) {
        viewState = ViewState.Error()
      }
    }
    return viewState
  }
}
