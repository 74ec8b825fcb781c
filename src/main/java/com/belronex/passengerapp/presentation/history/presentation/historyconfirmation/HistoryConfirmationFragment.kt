/*
 * Confirmation screen for a booking from history: it gives the base fragment the map summary class
 * to embed and the cancel dialog's title and message strings, and passes the booking id from the
 * navigation arguments to the view model.
 */
package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.crossstreetcars.passengerapp.R
import com.belronex.passengerapp.presentation.map.presentation.AppMapSummaryFragment
import app.history.confirmation.HistoryConfirmationFragmentArgs
import app.history.confirmation.HistoryConfirmationFragmentBase
import app.history.confirmation.HistoryConfirmationViewModel
import app.map.summary.MapSummaryFragment

class HistoryConfirmationFragment : HistoryConfirmationFragmentBase<HistoryConfirmationViewModel>(HistoryConfirmationViewModel::class.java) {

    /**
     * The map summary subtype that the base fragment shows as its content.
     */
    override val contentFragmentClass: Class<out MapSummaryFragment> = AppMapSummaryFragment::class.java

    override val dialogTitleRes = R.string.preBookConfirmation_dialog_title_cancel

    override val dialogMessageRes = R.string.preBookConfirmation_dialog_text_cancel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args: HistoryConfirmationFragmentArgs by navArgs()
        // Set before super.onViewCreated so that the base fragment's setup already finds the
        // booking id on the view model.
        viewModel.bookingId = args.EXTRABOOKINGID
        super.onViewCreated(view, savedInstanceState)
    }
}
