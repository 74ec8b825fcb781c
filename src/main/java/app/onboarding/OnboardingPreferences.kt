/*
 * Contract for writing and reading the email onboarding seen flag.
 */
package app.onboarding

import app.common.result.ViewState
import app.requests.result.RequestResult

interface OnboardingPreferences {

    fun setHasSeenEmailOnboarding(hasSeen: Boolean): ViewState

    fun hasSeenEmailOnboarding(): RequestResult
}
