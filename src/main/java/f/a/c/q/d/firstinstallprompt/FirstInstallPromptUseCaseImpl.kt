/*
 * Decides whether to show the first-installation prompt from a configuration flag and a check of
 * whether it was already seen.
 */
package f.a.c.q.d.firstinstallprompt

import core.domain.usecase.flag.BooleanUseCase
import app.booking.validation.BookingValidator
import app.common.result.DataState

class FirstInstallPromptUseCaseImpl(
    private val isFirstInstallPromptConfigurationEnabled: BooleanUseCase<Boolean>,
    private val hasSeenFirstInstallPromptUseCase: BookingValidator,
) : FirstInstallPromptUseCase {

    override suspend fun shouldShowFirstInstallationPrompt(): DataState<Boolean> = when {
        // The flag is checked first, so the validator is skipped when it is off. A validator error
        // also yields false, so no error is returned.
        isFirstInstallPromptConfigurationEnabled.execute().not() -> DataState.Success(false)
        else -> when (val promptSeenResponse = hasSeenFirstInstallPromptUseCase.validateBooking()) {
            is DataState.Success -> DataState.Success(promptSeenResponse.data.not())
            is DataState.Error -> DataState.Success(false)
        }
    }
}
