package app.booking.pickupaddress

import app.booking.pickupaddress.PickupAddressViewModel.PickupAddressMode

/**
 * Event for pickup address screen visibility state updates
 * @property state PickupAddressMode
 */
data class ScreenVisibilityStateUpdatedEvent(val state: PickupAddressMode)
