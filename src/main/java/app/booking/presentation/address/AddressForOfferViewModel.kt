/*
 * Provides the view model for picking an address on the offer screen, adding nothing to
 * AddressViewModel. The suggestion and lookup use cases, the current-booking fetch and update, the
 * analytics tracker and both callbacks all pass straight to the parent constructor in the same
 * order.
 */
package app.booking.presentation.address

import android.app.Application
import usecase.address.AddressLookup
import app.analytics.track.TrackAnalyticsEventUseCase
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.usecase.fetchaddresssuggestions.FetchAddressSuggestionsUseCase
import domain.currentbooking.CurrentBookingGateway

/**
 * Because the dismissal callback suspends, the parent can only call it from a coroutine, while the
 * completion callback has no such limit.
 */
class AddressForOfferViewModel(
    application: Application,
    fetchAddressSuggestionsUseCase: FetchAddressSuggestionsUseCase,
    fetchAddressSuggestionsDetailsUseCase: AddressLookup,
    fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    updateCurrentBookingUseCase: CurrentBookingGateway,
    onAddressSelectionComplete: () -> Unit,
    onDismissAddressSelection: suspend () -> Unit,
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : AddressViewModel(
    application,
    fetchAddressSuggestionsUseCase,
    fetchAddressSuggestionsDetailsUseCase,
    fetchCurrentBookingUseCase,
    updateCurrentBookingUseCase,
    onAddressSelectionComplete,
    onDismissAddressSelection,
    trackAnalyticsEventUseCase
)
