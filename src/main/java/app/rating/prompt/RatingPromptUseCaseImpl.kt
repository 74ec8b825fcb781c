/*
 * Tracks the rating prompt in a preferences store under two keys: a boolean flag set once the user
 * accepts to rate, and the version name last recorded for the prompt. Both writers return
 * ViewState.Loading after their write. shouldShowRatingPrompt reads both keys and compares the
 * stored name with the repository's current version name. For the same-version check to apply,
 * saveRatingPromptVersion must be called when the prompt is shown.
 */
package app.rating.prompt

import app.common.getBooleanPreference
import app.common.getStringPreference
import app.common.putBooleanPreference
import app.common.putStringPreference
import app.common.result.DataState
import app.common.result.ViewState
import app.domain.repository.ApplicationInfoRepository
import preferences.PreferencesStore

class RatingPromptUseCaseImpl(
    private val preferences: PreferencesStore,
    private val applicationInfoRepository: ApplicationInfoRepository,
) : RatingPromptUseCase {

    override suspend fun markAcceptedToRate(): ViewState {
        preferences.putBooleanPreference("HAS_USER_ACCEPTED_TO_RATE_ON_STORE", true)
        return ViewState.Loading
    }

    override suspend fun saveRatingPromptVersion(): ViewState {
        preferences.putStringPreference(
            "LAST_VERSION_NAME_RATING_PROMPT_SHOWN",
            applicationInfoRepository.getVersionName()
        )
        return ViewState.Loading
    }

    override suspend fun shouldShowRatingPrompt(appVersionCode: Int): DataState<Boolean> {
        val hasAcceptedToRate = preferences.getBooleanPreference(
            "HAS_USER_ACCEPTED_TO_RATE_ON_STORE"
        )
        // If the acceptance flag cannot be read, the answer is an error, not false.
        if (hasAcceptedToRate !is DataState.Success) return DataState.Error()

        val lastVersionNameRatingPromptShown = preferences.getStringPreference(
            "LAST_VERSION_NAME_RATING_PROMPT_SHOWN",
        )
        // For example, a false flag with version code 4 gives true, while version code 3 or lower,
        // or an accepted flag, gives false.
        val shouldShowRatingPromptBaseCondition = !hasAcceptedToRate.data &&
            appVersionCode > 3
        // Once shown, the prompt is not shown again for the same version name
        val isValidVersionCondition = when (lastVersionNameRatingPromptShown) {
            is DataState.Success -> {
                shouldShowRatingPromptBaseCondition &&
                    lastVersionNameRatingPromptShown.data != applicationInfoRepository.getVersionName()
            }
            else -> shouldShowRatingPromptBaseCondition
        }
        return DataState.Success(isValidVersionCondition)
    }
}
