/*
 * Binds the generic AddressSearchFragment to DeliveryDestinationSearchViewModel and adds no
 * behaviour of its own.
 */
package com.belronex.booking.presentation.address.search

import delivery.address.search.DeliveryDestinationSearchViewModel
import app.address.search.AddressSearchFragment

class SearchDeliveryDestinationAddressFragment :
    AddressSearchFragment<DeliveryDestinationSearchViewModel>(DeliveryDestinationSearchViewModel::class.java)
