/*
 * Adapts the shared tip-setting view model for the in-ride booking screen. Every use case,
 * formatter, validator and dismiss callback is passed unchanged to SetTipViewModel. This class
 * only supplies the screen's text, icon, button label and analytics events. Each tracking call is
 * launched on viewModelScope with Dispatchers.Default, so it runs off the calling thread and is
 * cancelled when the view model is cleared.
 */
package app.booking.tips.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.ride.RideTipSaved
import app.analytics.ride.RideTipViewed
import app.analytics.track.TrackAnalyticsEventUseCase
import app.core.validation.AmountValidator
import app.currency.input.AmountInputFormatter
import app.domain.usecase.tip.FetchTipUseCase
import f.a.c.q.d.updatetip.UpdateTipUseCase
import app.tips.settip.SetTipViewModel
import app.util.CoroutineUtils
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Two UpdateTipUseCase instances are accepted, one for percentage tips and one for currency tips,
 * and they are passed on in that order.
 */
class SetTipBookingViewModel(
    application: Application,
    fetchTipUseCase: FetchTipUseCase,
    updatePercentageTipUseCase: UpdateTipUseCase,
    updateCurrencyTipUseCase: UpdateTipUseCase,
    percentageMask: AmountInputFormatter,
    currencyMask: AmountInputFormatter,
    tipValidator: AmountValidator,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    onDismiss: (() -> Unit)?
) : SetTipViewModel(
    application,
    fetchTipUseCase,
    updatePercentageTipUseCase,
    updateCurrencyTipUseCase,
    percentageMask,
    currencyMask,
    tipValidator,
    onDismiss
) {
    override fun getTitle() = CoroutineUtils.getString(this, R.string.tips_in_ride_screen_title)

    /**
     * Paired with the generic close label from getButtonText, so the screen shows a clear icon
     * with a close action.
     */
    override fun getIcon() = CoroutineUtils.getDrawable(this, R.drawable.ic_clear)

    override fun getButtonText() = CoroutineUtils.getString(this, R.string.generic_close)

    override fun getDescription() = CoroutineUtils.getString(this, R.string.tips_in_ride_screen_subtitle)

    /**
     * Fire-and-forget: the launch returns at once, so the caller never waits for the event to be
     * recorded.
     */
    override fun onTrackPageView() {
        viewModelScope.launch(Dispatchers.Default) {
            trackAnalyticsEventUseCase.track(RideTipViewed)
        }
    }

    /**
     * Same launch pattern as onTrackPageView, but it sends RideTipSaved.
     */
    override fun trackTipSavedEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            trackAnalyticsEventUseCase.track(RideTipSaved)
        }
    }
}
