/*
 * Payload-free marker posted through saveSuccess once a favourite is created.
 */
package f.a.a.a.favourites.confirm.ui

object FavouriteSavedEvent
