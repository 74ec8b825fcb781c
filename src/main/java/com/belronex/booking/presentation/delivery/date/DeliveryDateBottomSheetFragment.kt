/*
 * Binds the shared date bottom sheet to ScheduleDateViewModel and adds no behaviour of its own.
 */
package com.belronex.booking.presentation.delivery.date

import app.booking.date.DateBottomSheetFragment
import app.booking.delivery.schedule.ScheduleDateViewModel

class DeliveryDateBottomSheetFragment :
    DateBottomSheetFragment<ScheduleDateViewModel>(ScheduleDateViewModel::class.java) {
}
