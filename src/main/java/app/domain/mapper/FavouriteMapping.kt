package app.domain.mapper

import app.booking.core.model.DomainBooking
import app.common.letIfBothNotNull
import app.common.toBookingLocation
import app.common.toDate as toJavaDate
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.fare.FetchFareRequestBody
import com.belronex.core.data.model.favourites.Favourite
import com.belronex.core.data.model.favourites.FavouriteType
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType

internal fun toDomainFavourite(favourite: Favourite): DomainFavourite {
    // A missing id, name or address becomes an empty string, so the domain favourite never holds
    // null text.
    val id = favourite.id ?: ""
    val name = favourite.name ?: ""
    val formattedAddress = favourite.address ?: ""
    // This is handed to letIfBothNotNull, so it is meant to run only with both latitude and
    // longitude present.
    val coordinates = letIfBothNotNull(favourite.latitude, favourite.longitude, CoordinateMapper::invoke)
    val address = DomainAddress(formattedAddress, coordinates)
    // Any other type, including null, falls back to CUSTOM.
    val type =
        when (favourite.type) {
            FavouriteType.HOME -> DomainFavouriteType.HOME
            FavouriteType.WORK -> DomainFavouriteType.WORK
            else -> DomainFavouriteType.CUSTOM
        }

    return DomainFavourite(id, name, address, type)
}

internal fun toFetchFareRequestBody(domainBooking: DomainBooking): FetchFareRequestBody? {
    val params =
        arrayOf(
            domainBooking.offer?.id,
            domainBooking.pickup.toBookingLocation(),
            domainBooking.destination.toBookingLocation()
        )
    // A fare can only be requested once offer, pickup and destination are all known
    if (params.all { it != null }) {
        // Every element is non-null after the check, so filterNotNull keeps all three in order.
        // The casts restore types lost in the mixed array.
        val (offerId, pickupLocation, destinationLocation) = params.filterNotNull()
        return FetchFareRequestBody(
            offerId as String,
            pickupLocation as BookingLocation,
            destinationLocation as BookingLocation,
            domainBooking.pickupDate?.toJavaDate()
        )
    }
    // Null means the fare cannot be requested yet.
    return null
}

/**
 * This when is exhaustive, so a new DomainFavouriteType won't compile until mapped here. OTHER is
 * sent as CUSTOM, as the API knows no other kind (toDomainFavourite reads any other kind as CUSTOM).
 */
internal fun DomainFavouriteType.toFavouriteType() =
    when (this) {
        DomainFavouriteType.HOME -> FavouriteType.HOME
        DomainFavouriteType.WORK -> FavouriteType.WORK
        DomainFavouriteType.CUSTOM -> FavouriteType.CUSTOM
        DomainFavouriteType.OTHER -> FavouriteType.CUSTOM
    }
