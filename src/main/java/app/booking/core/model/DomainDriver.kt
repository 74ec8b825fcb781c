/*
 * Holds driver details with every field nullable and defaulting to null, so any subset can be
 * given; currentPosition is a DomainAddress.
 */
package app.booking.core.model

import com.belronex.core.domain.model.address.DomainAddress

data class DomainDriver(
    val id: String? = null,
    val name: String? = null,
    val license: String? = null,
    val pictureUrl: String? = null,
    val currentPosition: DomainAddress? = null,
    val phoneNumber: String? = null
)
