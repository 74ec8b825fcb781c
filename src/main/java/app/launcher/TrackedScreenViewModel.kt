/*
 * Reuses NavigationViewModel's navigation, passing the application, params use case and onLoad
 * callback through unchanged, and turns its history fetch into recording a DeepLinkOpened
 * analytics event.
 */
package app.launcher

import android.app.Application
import app.analytics.deeplink.DeepLinkOpened
import app.analytics.track.TrackAnalyticsEventUseCase
import app.dialog.NavigationViewModel
import app.domain.model.Destination
import app.domain.usecase.GetNavigationParamsUseCase
import app.util.CoroutineUtils

class TrackedScreenViewModel(
    application: Application,
    getNavigationParamsUseCase: GetNavigationParamsUseCase,
    onLoad: (suspend (Destination?) -> Unit)?,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : NavigationViewModel(application, getNavigationParamsUseCase, onLoad) {

    override fun fetchHistory() {
        // Nothing is fetched; each call only hands the event to CoroutineUtils.
        CoroutineUtils.trackEvent(this, trackAnalyticsEventUseCase, DeepLinkOpened)
    }
}
