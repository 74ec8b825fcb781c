/*
 * A marker with no data, posted after a favourite has been created.
 */
package app.booking.offer.favourites

object FavouriteAddedEvent
