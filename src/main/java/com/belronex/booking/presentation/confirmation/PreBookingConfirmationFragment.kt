/*
 * Configures the shared confirmation screen for pre-bookings. BaseConfirmationFragment receives
 * PreBookingConfirmationViewModel, the string resources for its cancel dialog's title and text,
 * and DefaultMapSummaryFragment as the class of its content fragment.
 */
package com.belronex.booking.presentation.confirmation

import booking.confirmation.prebook.PreBookingConfirmationViewModel
import app.map.summary.DefaultMapSummaryFragment
import app.map.summary.MapSummaryFragment
import app.ride.confirmation.BaseConfirmationFragment
import com.crossstreetcars.passengerapp.R

class PreBookingConfirmationFragment :
    BaseConfirmationFragment<PreBookingConfirmationViewModel>(PreBookingConfirmationViewModel::class.java) {

    override val dialogTitleRes: Int
        get() = R.string.preBookConfirmation_dialog_title_cancel
    override val dialogMessageRes: Int
        get() = R.string.preBookConfirmation_dialog_text_cancel
    override val contentFragmentClass: Class<out MapSummaryFragment>
        get() = DefaultMapSummaryFragment::class.java
}
