/*
 * Describes one offer with its seat count, seat type, optional eta and fleetId.
 */
package app.booking.core.model

import app.ui.state.SeatType

data class DomainOffer(
    val id: String,
    val name: String,
    val seats: Int,
    val vehicleType: SeatType,
    val eta: Int?,
    val fleetId: String?,
)
