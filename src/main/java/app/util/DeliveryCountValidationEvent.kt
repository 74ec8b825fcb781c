/*
 * Dialog event with a fixed ongoing-bookings title and go-to-history text. The caller supplies the
 * positive and cancel callbacks.
 */
package app.util

import com.crossstreetcars.passengerapp.R

data class DeliveryCountValidationEvent(
    override val positiveAction: (() -> Unit)?,
    override val onCancel: (() -> Unit)?
) : DialogEvent(
    titleRes = R.string.activeBookingsLimit_dialog_title_ongoingBookings,
    descriptionRes = R.string.activeBookingsLimit_dialog_text_goToHistory,
)
