/*
 * A SetTipViewModel for the tips menu screen. It takes its title, up icon, button text and
 * subtitle from resources and passes a null onDismiss. It keeps separate update use cases for
 * percentage and currency tips. Both analytics events are launched on the IO dispatcher in
 * viewModelScope, so the UI thread is not blocked and pending tracking stops when the view model
 * is cleared.
 */
package app.tips.settip

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import app.analytics.events.DefaultTipSavedEvent
import app.analytics.events.DefaultTipViewedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.core.validation.AmountValidator
import app.currency.input.AmountInputFormatter
import app.domain.usecase.tip.FetchTipUseCase
import f.a.c.q.d.updatetip.UpdateTipUseCase
import app.util.getDrawable
import app.util.getString
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetTipMenuViewModel(
    application: Application,
    fetchTipUseCase: FetchTipUseCase,
    updatePercentageTipUseCase: UpdateTipUseCase,
    updateCurrencyTipUseCase: UpdateTipUseCase,
    percentageMask: AmountInputFormatter,
    currencyMask: AmountInputFormatter,
    tipValidator: AmountValidator,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
) : SetTipViewModel(
    application = application,
    fetchTipUseCase = fetchTipUseCase,
    updatePercentageTipUseCase = updatePercentageTipUseCase,
    updateCurrencyTipUseCase = updateCurrencyTipUseCase,
    percentageMask = percentageMask,
    currencyMask = currencyMask,
    tipValidator = tipValidator,
    onDismiss = null
) {

    override fun getTitle(): String = getString(R.string.tips_screen_title)

    override fun getIcon(): Drawable? = getDrawable(R.drawable.ic_up_navigation)

    /**
     * The button text is the navigate-up description, matching the up icon above.
     */
    override fun getButtonText(): String = getString(R.string.nav_app_bar_navigate_up_description)

    override fun getDescription(): String = getString(R.string.tips_screen_subtitle)

    override fun trackTipSavedEvent() {
        // Fire-and-forget; the caller does not wait for tracking to finish before it submits.
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(DefaultTipSavedEvent)
        }
    }

    override fun onTrackPageView() {
        // The fragment calls this from onResume, so each resume sends a viewed event.
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(DefaultTipViewedEvent)
        }
    }
}
