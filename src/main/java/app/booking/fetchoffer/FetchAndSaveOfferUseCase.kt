/*
 * Picks one delivery offer from the fetched fleets, saves it into the current booking and returns
 * it as an OfferResult. Fleets come from whichever DeliveryFleetsFetcher is injected.
 */
package app.booking.fetchoffer

import domain.usecase.saveoffer.SaveBookingOfferUseCase
import app.booking.fetchfleets.DeliveryFleetsFetcher
import app.booking.model.fleets.DeliveryFleetsResult
import app.booking.model.offer.OfferResult
import app.common.error.AppError
import app.common.result.ViewState

class FetchAndSaveOfferUseCase(
    private val fetchFleetsUseCase: DeliveryFleetsFetcher,
    private val saveBookingOfferUseCase: SaveBookingOfferUseCase,
) : OfferUseCase {
    override suspend fun fetchOffer(): OfferResult {
        val fleetsResult = fetchFleetsUseCase.fetchFleets()

        return when (fleetsResult) {
            is DeliveryFleetsResult.Success -> {
                // The offer is taken from the first fleet only
                val offers = fleetsResult.data.fleets.firstOrNull()?.offers
                // Null covers both an empty fleet list and a first fleet with null offers; later
                // fleets are never checked, even if they have offers.
                if (offers.isNullOrEmpty()) {
                    OfferResult.Error(AppError("No delivery offer found"))
                } else {
                    val offerResult = saveBookingOfferUseCase.saveOffer(offers.first())
                    // A Loading state from the save counts as success and returns the offer that
                    // was passed in.
                    when (offerResult) {
                        is ViewState.Loading -> OfferResult.Success(offers.first())
                        is ViewState.Error -> OfferResult.Error(
                            AppError(
                                "Could not save offer to current booking",
                            )
                        )
                    }
                }
            }
            is DeliveryFleetsResult.FleetUnavailable -> OfferResult.FleetUnavailable
            else -> OfferResult.Error(AppError("Unable to fetch fleets"))
        }
    }
}
