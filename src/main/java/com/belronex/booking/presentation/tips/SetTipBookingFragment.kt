/*
 * Binds the shared tip-setting screen to SetTipBookingViewModel and reports every back press as
 * handled.
 */
package com.belronex.booking.presentation.tips

import app.booking.tips.ui.SetTipBookingViewModel
import app.tips.settip.SetTipFragment

class SetTipBookingFragment :
    SetTipFragment<SetTipBookingViewModel>(SetTipBookingViewModel::class.java) {
    override fun isBackHandled(): Boolean = true
}
