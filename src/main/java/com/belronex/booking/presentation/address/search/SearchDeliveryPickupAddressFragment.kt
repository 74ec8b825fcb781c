/*
 * Binds the generic AddressSearchFragment to DeliveryPickupSearchViewModel and adds no behaviour
 * of its own.
 */
package com.belronex.booking.presentation.address.search

import delivery.address.search.DeliveryPickupSearchViewModel
import app.address.search.AddressSearchFragment

class SearchDeliveryPickupAddressFragment :
    AddressSearchFragment<DeliveryPickupSearchViewModel>(DeliveryPickupSearchViewModel::class.java)
