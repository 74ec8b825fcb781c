/*
 * deleteFavourite posts this result to dialogEvents on a Loading result.
 */
package app.favourites.editfavourite

object FavouriteDeletedEvent : FavouriteResult()
