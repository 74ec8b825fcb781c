/*
 * Data class dialog event with fixed strings and an optional shown callback, null unless supplied.
 */
package app.util

import com.crossstreetcars.passengerapp.R

data class BookingDateValidationError(
    override val onShownCallback: (() -> Unit)? = null
) : DialogEvent(
    titleRes = R.string.preBook_dialog_title_notAvailable,
    descriptionRes = R.string.preBook_dialog_text_7dayslimit
)
