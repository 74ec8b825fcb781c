/*
 * Tabbed view model for the booking history details screen. It holds the use case and formatters
 * that DetailsLoader reads. It also holds the LiveData that DetailsLoader writes: the receipt and
 * the map request. Visibility comes from the selected tab through TabViewModel. refresh here only
 * records a viewed event; loading the data is the job of DetailsLoader, which also switches tabs
 * when it finishes.
 */
package app.history.details

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.BookingHistoryDetailsViewedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.Event
import app.common.formatter.CapitalizeStringFormatter
import app.common.formatter.DateFormatter
import app.common.formatter.HistoryPriceFormatter
import app.dialog.TabViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import map.RequestMapSummaryLoadEvent
import usecase.bookinghistory.details.FetchHistoryDetailsUseCase

class HistoryDetailsViewModel(application: Application,
                         val fetchHistoryDetailsUseCase: FetchHistoryDetailsUseCase,
                         val historyPriceFormatter: HistoryPriceFormatter,
                         val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
                         val capitalizeStringFormatter: CapitalizeStringFormatter,
                         val dateTimeFormatter: DateFormatter)
                        : TabViewModel(application) {

    /**
     * Written by DetailsLoader only after a successful fetch; it stays empty if loading fails.
     */
    val details: MutableLiveData<HistoryDetailsReceiptViewModel> = MutableLiveData()
    /**
     * Holds one pickup-to-destination map request per successful load.
     */
    val mapLocation: MutableLiveData<Event<RequestMapSummaryLoadEvent>> = MutableLiveData()

    /** The receipt shows on tab 0 (loaded) and the spinner on tab 2 (loading). */
    val receiptVisible get() = getTabZeroVisible()
    /**
     * Reads the tab state, so it shows the spinner only while tab 2 is selected and needs no flag
     * of its own.
     */
    val loading get() = getTabTwoVisible()

    override fun refresh() {
        // Tracking runs on the IO dispatcher in viewModelScope, so refresh returns at once and the
        // work stops if the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(
                    BookingHistoryDetailsViewedEvent
            )
        }
    }
}
