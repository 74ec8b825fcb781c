/*
 * Singleton dialog event for a failed favourite removal, with fixed strings and no callbacks.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object FavouriteRemoveErrorEvent : DialogEvent(
    titleRes = R.string.favourite_dialog_title_remove,
    descriptionRes = R.string.favourite_delete_failure_message
)
