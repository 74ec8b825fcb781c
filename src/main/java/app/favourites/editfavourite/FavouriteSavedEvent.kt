/*
 * saveFavourite posts this to dialogEvents when the edit returns Loading.
 */
package app.favourites.editfavourite

object FavouriteSavedEvent : FavouriteResult()
