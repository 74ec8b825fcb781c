/*
 * Marker value carried, inside an Event, by the view model's navigateBackEvents.
 */
package app.favourites.editfavourite

object NavigateBackEvent
