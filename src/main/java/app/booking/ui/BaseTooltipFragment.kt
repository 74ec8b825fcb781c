/*
 * Bridges this fragment's own tab view model to the activity-scoped BookingViewModel. Events from
 * viewModel.navigationEvents are re-posted to sharedViewModel.navigationTargetEvent, and events
 * from viewModel.snackbarEvents to sharedViewModel.navigationEvent. Both observers are registered
 * before the base class builds the view.
 */
package app.booking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.common.Event
import app.dialog.TabViewModel
import app.util.BaseViewModelFragment
import app.util.MessageBanner
import app.util.TooltipStatusEvent
import app.util.ViewModelFactory

abstract class BaseTooltipFragment<T : TabViewModel>(viewModelClass: Class<T>) :
    BaseViewModelFragment<T>(viewModelClass) {

    /**
     * Must be assigned before sharedViewModel is first read, because activityViewModels builds the
     * model lazily from this factory.
     */
    lateinit var sharedViewModelFactory: ViewModelFactory<BookingViewModel>

    val sharedViewModel: BookingViewModel by activityViewModels { sharedViewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel.navigationEvents.observe(viewLifecycleOwner, Observer { event ->
            val tooltipEvent: MessageBanner? = event.getContentIfNotHandled()
            // Content is forwarded only when getContentIfNotHandled yields non-null. It is wrapped
            // in a fresh Event so observers of the shared model get their own unhandled copy.
            if (tooltipEvent != null) {
                sharedViewModel.navigationTargetEvent.value = Event(tooltipEvent)
            }
        })

        viewModel.snackbarEvents.observe(viewLifecycleOwner, Observer { event ->
            val tooltipStatusEvent: TooltipStatusEvent? = event.getContentIfNotHandled()
            if (tooltipStatusEvent != null) {
                sharedViewModel.navigationEvent.value = Event(tooltipStatusEvent)
            }
        })

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Returns true in every subclass that does not override it.
     */
    override fun isBackHandled(): Boolean {
        return true
    }
}
