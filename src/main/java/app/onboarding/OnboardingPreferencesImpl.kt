package app.onboarding

import app.common.error.AppError
import app.common.getBooleanPreference
import app.common.result.DataState
import app.common.result.ViewState
import app.common.setBooleanPreference
import app.requests.result.RequestResult
import preferences.PreferencesStore

private const val HAS_SEEN_EMAIL_ONBOARDING = "HAS_SEEN_EMAIL_ONBOARDING"

class OnboardingPreferencesImpl(private val preferencesRepository: PreferencesStore) :
    OnboardingPreferences {

    override fun setHasSeenEmailOnboarding(hasSeen: Boolean): ViewState {
        preferencesRepository.setBooleanPreference(HAS_SEEN_EMAIL_ONBOARDING, hasSeen)
        // Always returns Loading, whatever the write did.
        return ViewState.Loading
    }

    override fun hasSeenEmailOnboarding(): RequestResult {
        // The first read decides whether a stored true exists. False goes straight to Idle (not seen), and
        // a failed read becomes Error.
        return when (val storedResult = preferencesRepository.getBooleanOrNull(HAS_SEEN_EMAIL_ONBOARDING, null)) {
            is DataState.Success -> when (storedResult.data) {
                // A stored true is read a second time, and only that second read decides seen (Loading) or
                // not seen (Idle).
                true -> when (val seenResult = preferencesRepository.getBooleanPreference(HAS_SEEN_EMAIL_ONBOARDING)) {
                    is DataState.Success -> when (seenResult.data) {
                        true -> RequestResult.Loading
                        false -> RequestResult.Idle
                    }
                    is DataState.Error -> RequestResult.Error(AppError("Unable to verify if has seen"))
                }
                else -> RequestResult.Idle
            }
            is DataState.Error -> RequestResult.Error(AppError("Unable to verify if has seen"))
        }
    }
}
