/*
 * Favourite limit dialog event, with an optional retry action that defaults to null.
 */
package app.util

import com.crossstreetcars.passengerapp.R

data class FavouriteLimitEvent(override val retryAction: (() -> Unit)? = null) : DialogEvent(
    titleRes = R.string.favourite_dialog_title_limit,
    descriptionRes = R.string.favourite_dialog_text_limit
)
