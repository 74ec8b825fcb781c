/*
 * Singleton dialog event pairing the favourite save title and failure text.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object FavouriteSaveFailureEvent : DialogEvent(
    titleRes = R.string.favourite_dialog_title_save,
    descriptionRes = R.string.favourite_save_failure_message
)
