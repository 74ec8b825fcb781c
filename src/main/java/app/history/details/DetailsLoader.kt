/*
 * Loads one history booking for HistoryDetailsViewModel and turns it into display strings. It
 * fetches the booking through the view model's use case, then formats it with the view model's own
 * formatters and string lookups. On success it writes the receipt to details and a map request to
 * mapLocation, then selects tab 0 so the receipt shows. On error it selects tab 1 and leaves
 * details and mapLocation unchanged. load is a suspend function, so the caller chooses the
 * coroutine and thread.
 */
package app.history.details

import app.common.Event
import app.common.letIfBothNotNull
import app.common.result.DataState
import app.util.getFormattedString
import app.util.getString
import com.crossstreetcars.passengerapp.R
import map.RequestMapSummaryLoadEvent

class DetailsLoader(
    private val viewModel: HistoryDetailsViewModel,
    private val bookingId: String
) {
    suspend fun load() {
        val result = viewModel.fetchHistoryDetailsUseCase.fetchBookingHistoryDetails(bookingId)
        when (result) {
            is DataState.Error -> {
                // Tab 1 is neither the receipt (tab 0) nor the loading spinner (tab 2), so a
                // failed fetch ends the loading state without a receipt.
                viewModel.selectTab(1)
            }
            is DataState.Success -> {
                val booking = result.data

                // The driver subtitle is built only when the driver and its id are present;
                // otherwise driverId stays null.
                val driverId = booking.driver?.id?.let { viewModel.getFormattedString(R.string.historyDetails_screen_subtitle_driverId, it) }

                val vehicle = booking.vehicle
                val vehicleInfo =
                    vehicle?.let {
                        // With make and model present, the plate is added when known. For example,
                        // make "A", model "B" and plate "P" use the full vehicle format, while a
                        // null plate uses the format without a plate. When vehicle is null, the
                        // pickup/destination subtitle string is used instead.
                        letIfBothNotNull(vehicle.make, vehicle.model) { make, model ->
                            vehicle.plate?.let {
                                viewModel.getFormattedString(
                                    R.string.historyDetails_vehicleFormat,
                                    make,
                                    model,
                                    it
                                )
                            }
                                ?: viewModel.getFormattedString(
                                    R.string.historyDetails_vehicleFormat_withoutPlate,
                                    make, model
                                )
                        }
                    } ?: viewModel.getString(R.string.historyDetails_screen_subtitle_pickupDestination)

                // Null descriptions are passed straight to the formatter, which decides what a
                // missing address shows as.
                val pickup = viewModel.capitalizeStringFormatter.format(booking.pickup?.description)
                val pickupDate = booking.pickupDate?.let {viewModel.dateTimeFormatter.format(it)}

                val destination = viewModel.capitalizeStringFormatter.format(booking.destination?.description)

                // A missing price shows the not-available text. A present price is converted to
                // Double before formatting.
                val price =
                    booking.price?.let { viewModel.historyPriceFormatter.format(it.toDouble()) }
                        ?: viewModel.getString(R.string.historyDetails_screen_text_notAvailable)

                // Unlike the price, a missing tip has no fallback text and stays null.
                val tip =
                    booking.tip?.let { viewModel.historyPriceFormatter.format(it.amount) }

                viewModel.details.value =
                    HistoryDetailsReceiptViewModel(vehicleInfo,
                                    driverId,
                                    pickup,
                                    pickupDate,
                                    destination,
                                    price,
                                    tip)

                // Wrapping the request in Event lets the observer tell each new map request apart
                // from a LiveData value it has already seen.
                viewModel.mapLocation.value =
                    Event(
                        RequestMapSummaryLoadEvent(
                            booking.pickup?.coordinates,
                            booking.destination?.coordinates
                        )
                    )

                // Both LiveData values are set before the tab switch, so the receipt tab never
                // appears with stale content.
                viewModel.selectTab(0)
            }
        }
    }
}
