/*
 * An immutable event value holding a single AddressFieldType.
 */
package app.booking.ui

import com.belronex.core.presentation.AddressFieldType

data class OnMarkerSelectedEvent(val addressFieldType: AddressFieldType)
