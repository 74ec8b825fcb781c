/*
 * Data class dialog event with a fixed title and description, plus an optional shown callback that
 * defaults to null.
 */
package app.util

import com.crossstreetcars.passengerapp.R

data class BookingCountValidationError(
    override val onShownCallback: (() -> Unit)? = null
) : DialogEvent(
    titleRes = R.string.activeBookingsLimit_dialog_title_ongoingBookings,
    descriptionRes = R.string.activeBookingsLimit_dialog_text_goToHistory
)
