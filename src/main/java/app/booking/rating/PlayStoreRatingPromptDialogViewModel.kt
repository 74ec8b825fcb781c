/*
 * Holds the analytics and rating-prompt use cases and the store-navigation callback that the
 * action classes in this package call through its public properties; it adds no logic of its own.
 */
package app.booking.rating

import android.app.Application
import app.analytics.track.TrackAnalyticsEventUseCase
import app.dialog.TabViewModel
import app.rating.prompt.RatingPromptUseCase

class PlayStoreRatingPromptDialogViewModel(
    application: Application,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    val requestStoreRatingUseCase: RatingPromptUseCase,
    val onRequestNavigationToStore: suspend () -> Unit)
    : TabViewModel(application)
