/*
 * Invoking this records the waiting-prompt-viewed analytics event through the given
 * AssigningDriverViewModel's tracking use case.
 */
package app.elnovia.awaiting.driver

import com.app.common.trackEvent
import app.analytics.ride.SearchDriverWaitingPromptViewed

class WaitingPromptShownRef(private val receiver: AssigningDriverViewModel) : (() -> Unit) {
    override fun invoke() {
        with(receiver) {
            trackEvent(trackAnalyticsEventUseCase, SearchDriverWaitingPromptViewed)
        }
    }
}
