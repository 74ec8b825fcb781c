/*
 * An open base class that lets favouriteError carry any failure subtype.
 */
package app.booking.offer.favourites

open class FavouriteFailureEvent
