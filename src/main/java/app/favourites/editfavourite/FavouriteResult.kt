/*
 * Open base type for results sent through the view model's dialogEvents.
 */
package app.favourites.editfavourite

open class FavouriteResult
