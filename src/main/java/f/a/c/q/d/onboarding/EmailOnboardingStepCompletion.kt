/*
 * Checks whether the email onboarding step is finished by loading the user profile and validating
 * its email. A valid email, or a profile fetch that is not a Success, leaves the result at
 * Loading. An invalid email consults the seen-email preference to choose the result.
 */
package f.a.c.q.d.onboarding

import app.requests.result.RequestResult
import app.onboarding.OnboardingPreferences
import app.usecase.userprofile.FetchUserProfileUseCase
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import app.core.validation.TextValidator

class EmailOnboardingStepCompletion(
  private val fetchUserProfileUseCase: FetchUserProfileUseCase,
  private val emailValidator: TextValidator,
  private val onboardingEmailSeenUseCase: OnboardingPreferences
) : StepCompletionChecker {
  override suspend fun getStepCompletionResult(): ViewState {
    var viewState: ViewState = ViewState.Loading
    val userProfileResponse = fetchUserProfileUseCase.fetchUserProfile()

    (userProfileResponse as? DataState.Success)?.let {
      val emailIsValid = emailValidator.isValid(it.data.email)

      if (!emailIsValid) {
        // Idle marks the step incomplete, Loading keeps Loading, and Error reports a failed check;
        // any other result leaves Loading.
        when (onboardingEmailSeenUseCase.hasSeenEmailOnboarding()) {
          is RequestResult.Idle -> {
            viewState = ViewState.Error(
              AppError("Step is incomplete")
            )
          }
          is RequestResult.Loading -> {
            // no op
          }
          is RequestResult.Error -> {
            viewState = ViewState.Error(
              AppError(
                "Error verifying if step is complete"
              )
            )
          }
        }
      }
    }
    return viewState
  }
}
