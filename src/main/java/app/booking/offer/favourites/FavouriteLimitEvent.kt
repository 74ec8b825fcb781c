/*
 * The failure posted when favourite creation returns an empty result.
 */
package app.booking.offer.favourites

object FavouriteLimitEvent : FavouriteFailureEvent()
