package app.util

import com.crossstreetcars.passengerapp.R

/**
 * Limit dialog event. The optional callback defaults to null.
 */
data class FavouriteLimitEvent(val onShownCallback: (() -> Unit)? = null) : DialogEvent(
    titleRes = R.string.favourite_dialog_title_limit,
    descriptionRes = R.string.favourite_dialog_text_limit
) {

    /**
     * The optional callback is exposed as this dialog's retry action.
     */
    override fun getRetryAction() = onShownCallback
}
