package com.belronex.booking.presentation.elnovia.presentation.awaiting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.booking.ui.BookingViewModel
import app.elnovia.awaiting.driver.LongWaitingPromptViewModel
import app.util.CoroutineUtils
import app.util.ViewModelFactory
import app.map.summary.DefaultMapSummaryFragment
import app.map.summary.MapSummaryFragment
import app.ride.confirmation.BaseConfirmationFragment
import javax.inject.Inject

class WaitingConfirmationFragment : BaseConfirmationFragment<LongWaitingPromptViewModel>(LongWaitingPromptViewModel::class.java) {

    @Inject
    lateinit var sharedViewModelFactory: ViewModelFactory<BookingViewModel>

    /**
     * Scoped to the activity, so this is the BookingViewModel instance shared with the activity's
     * other fragments. The injected factory must be set before first access.
     */
    private val bookingViewModel: BookingViewModel by activityViewModels { sharedViewModelFactory }

    override val contentFragmentClass: Class<out MapSummaryFragment>
        get() = DefaultMapSummaryFragment::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Runs after super, on each view creation, against the activity-scoped model rather than
        // this fragment's own.
        CoroutineUtils.initViewModel(bookingViewModel)
    }

    override fun onResume() {
        super.onResume()
        // The base only tells the view model the screen is seen; the ride is fetched and polled
        // (stopped by the base's pause) here, as the search screen does.
        viewModel.refresh()
    }
}
