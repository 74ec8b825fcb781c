/*
 * Shows the driver details screen by binding DriverDetailsViewModel to the layout and passing its
 * events on to the shared view model and to an embedded tips strip. The buttons either close the
 * screen or log analytics and start a driver call. A cancel status event opens a yes/no dialog
 * whose yes runs CancelRideAction. The child tips strip is loaded at creation and reloaded
 * whenever the view model emits an event, and selecting a tip runs onTipSelected off the main
 * thread. Jobs are cancelled in onPause and restarted by refresh in onResume.
 */
package com.belronex.booking.presentation.elnovia.presentation.driverdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import app.ui.binding2.FragmentDriverDetailsBinding
import app.booking.ui.BaseTooltipFragment
import app.elnovia.driverdetails.CallDriverAction
import app.elnovia.driverdetails.CancelRideAction
import app.elnovia.driverdetails.DriverDetailsViewModel
import app.elnovia.driverdetails.onTipSelected
import app.tips.strip.LayoutReadyRunnable
import app.tips.strip.TipsObserver
import app.client.common.launchInitialLoad
import app.client.common.trackEvent
import app.analytics.ride.CallIconSelected
import app.ui.dialog.AlertDialogBuilder
import com.crossstreetcars.passengerapp.booking.R
import com.crossstreetcars.passengerapp.R as AppR
import com.belronex.booking.presentation.tips.component.TipsStripFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DriverDetailsFragment : BaseTooltipFragment<DriverDetailsViewModel>(DriverDetailsViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding: FragmentDriverDetailsBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_driver_details, container, false
        )

        // Inside apply, this is the binding, so the call action has to name the fragment
        // explicitly as this@DriverDetailsFragment.
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            setDriverDetails(viewModel)
            fragmentDriverDetailsBtnCancel.setOnClickListener { viewModel.onCloseRequested() }
            fragmentDriverDetailsBtnConfirm.setOnClickListener {
                viewModel.trackEvent(viewModel.trackAnalyticsEventUseCase, CallIconSelected)
                CallDriverAction(this@DriverDetailsFragment)()
            }
            // Runs after every binding pass, so the shared view model hears of each state change
            // the layout shows.
            addOnRebindCallback(object : OnRebindCallback<ViewDataBinding>() {
                override fun onBound(sender: ViewDataBinding?) {
                    sharedViewModel.onScreenStateUpdated()
                }
            })
        }

        // The emitted info is ignored; each emission only retriggers the shared view model's
        // initial load.
        viewModel.infoData.observe(viewLifecycleOwner) { sharedViewModel.launchInitialLoad() }
        // A null from getContentIfNotHandled skips the dialog; a no answer calls onDismiss on the
        // view model.
        viewModel.cancelStatus.observe(viewLifecycleOwner) { status ->
            status.getContentIfNotHandled()?.let { dialog ->
                AlertDialogBuilder(
                    context,
                    titleRes = AppR.string.elnoVia_dialog_title_cancel,
                    messageRes = AppR.string.elnoVia_dialog_text_cancel,
                    positiveRes = AppR.string.dialog_button_yes,
                    positiveCallback = CancelRideAction(this),
                    negativeRes = AppR.string.dialog_button_no,
                    negativeCallback = { viewModel.onDismiss() }
                ).show()
            }
        }

        // Tips
        tipsComponent = childFragmentManager.findFragmentById(R.id.fragment_driver_details_tips) as TipsStripFragment
        tipsComponent.viewModel.launchInitialLoad()
        // Posting defers the callback to the UI thread's queue instead of running it inside
        // onCreateView.
        tipsComponent.binding.tipsContainer.post(LayoutReadyRunnable(tipsComponent) { sharedViewModel.onScreenStateUpdated() })
        tipsComponent.viewModel.navigationEvents4.observe(tipsComponent.viewLifecycleOwner, TipsObserver {
            // onTipSelected runs on the IO dispatcher inside viewModelScope, so it stops if the
            // view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.onTipSelected() }
        })
        viewModel.events.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { tipsComponent.viewModel.launchInitialLoad() }
        }

        sharedViewModel.launchInitialLoad()
        return binding.root
    }

    /**
     * Assigned in onCreateView from the child fragment manager; the cast fails if that id holds no
     * fragment or a different fragment type.
     */
    lateinit var tipsComponent: TipsStripFragment

    companion object {
        /**
         * Gives code outside the fragment access to its view model.
         */
        fun viewModelOf(fragment: DriverDetailsFragment) = fragment.viewModel
    }

    override fun onDestroy() {
        // This guard avoids touching tipsComponent when onCreateView never ran and the property
        // was never assigned.
        if (this::tipsComponent.isInitialized) {
            tipsComponent.onDestroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Jobs stop while paused; onResume calls refresh to resume updates.
        viewModel.cancelJobs()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
