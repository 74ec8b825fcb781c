/*
 * Declares a suspending contract that produces a DeliveryFleetsResult for delivery fleets.
 */
package app.booking.fetchfleets

import app.booking.model.fleets.DeliveryFleetsResult

interface DeliveryFleetsFetcher {

    suspend fun fetchFleets(): DeliveryFleetsResult
}
