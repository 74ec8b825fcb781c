/*
 * Fetches fleet offers for a trip and converts the Retrofit reply into domain fleets wrapped in a
 * DataState. The service type picks the offer-type path segment. The reply is then filtered at
 * both fleet and offer level, so callers receive only fleets that can be offered. HTTP errors and
 * other failures become AppError values.
 */
package app.booking.network.offer

import app.booking.core.model.DomainFleet
import app.booking.core.model.FleetType
import app.booking.core.model.Fleets
import app.booking.core.model.ServiceType
import app.booking.repository.offer.FleetRepository
import app.common.NetworkClient
import app.common.NetworkResult
import app.common.error.AppError
import app.common.result.DataState
import app.common.toAppError
import app.common.toDomainOffer
import app.core.domain.model.geo.coordinates.Coordinates
import com.belronex.core.data.model.offer.FleetType as DataFleetType
import com.belronex.core.data.model.offer.OfferType as DataOfferType

/**
 * Network data source implementation for handling fleet offer retrieval operations.
 *
 * This implementation interacts with the offer API to fetch available fleet offers
 * based on the provided pick-up and destination coordinates, service type, and language.
 *
 * @property api A generic network client wrapping [OfferApi], which provides access
 * to the underlying HTTP API for fetching fleet offers.
 */
class OfferNetworkDataSource(
    private val api: NetworkClient<OfferApi>
) : FleetRepository {

    override suspend fun fetchFleets(
        type: ServiceType,
        pickupCoordinates: Coordinates,
        destinationCoordinates: Coordinates,
        lang: String
    ): DataState<Fleets> {
        val result = api.safeExecute {
            // The mapping runs inside the safeExecute block, so the request goes out only after
            // the offer type is chosen.
            val offerType = when (type) {
                ServiceType.STANDARD -> DataOfferType.standard
                ServiceType.DELIVERY -> DataOfferType.delivery
            }

            api.getApi().getOffersEta(
                offerType,
                pickupCoordinates.latitude,
                pickupCoordinates.longitude,
                destinationCoordinates.latitude,
                destinationCoordinates.longitude,
                lang
            )
        }

        return when (result) {
            is NetworkResult.Success -> {
                val apiFleets = result.body
                if (apiFleets != null) {
                    // For example, take a reply with three fleets: one with a blank fleetId, one
                    // whose only offer has a null id, and one with two offers that both convert.
                    // The result contains only the third fleet.
                    val fleets = apiFleets
                        .filter { !it.fleetId.isNullOrBlank() }
                        .map { fleet ->
                            DomainFleet(
                                id = fleet.fleetId.orEmpty(),
                                name = fleet.companyName.orEmpty(),
                                offers = fleet.offers
                                    ?.filter { offer -> !offer.id.isNullOrBlank() }
                                    ?.mapNotNull { offer ->
                                        offer.toDomainOffer()
                                    } ?: emptyList(),
                                type = when (fleet.type) {
                                    DataFleetType.standard -> FleetType.STANDARD
                                    DataFleetType.partner -> FleetType.PARTNER
                                    // A fleet with no type keeps a null FleetType rather than
                                    // being dropped.
                                    null -> null
                                },
                            )
                        }
                        .filter { it.offers.isNotEmpty() }
                    DataState.Success(Fleets(fleets))
                } else {
                    DataState.Error(AppError("network response error - invalid null response body"))
                }
            }

            is NetworkResult.HttpError -> {
                // The error body from a non-success HTTP status is converted to an AppError.
                DataState.Error(result.errorBody.toAppError())
            }

            else -> {
                // All remaining outcomes share this message, so the cause is not passed on.
                DataState.Error(AppError("network error - unable to fetch fleets"))
            }
        }
    }
}
