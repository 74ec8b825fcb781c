/*
 * Bottom sheet that offers to call either support or the driver and logs analytics for each
 * attempt. Each tap logs a selected event and runs the matching view model call. It then logs
 * succeeded for a Loading result or failed for an Error result; any other state logs neither.
 * Every tap, and any cancel of the sheet, ends in onDismiss.
 */
package com.belronex.booking.presentation.elnovia.presentation.driverdetails.call

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.client.booking.databinding.FragmentRideTrackingCallBottomSheetBinding
import app.elnovia.driverdetails.call.ElnoViaCallViewModel
import app.util.BaseBottomSheetFragment
import app.client.common.launchInitialLoad
import app.client.common.trackEvent
import app.analytics.ride.DriverOnTheWayToPickupContactDriverFailed
import app.analytics.ride.DriverOnTheWayToPickupContactDriverSelected
import app.analytics.ride.DriverOnTheWayToPickupContactDriverSucceeded
import app.analytics.ride.DriverOnTheWayToPickupContactSupportFailed
import app.analytics.ride.DriverOnTheWayToPickupContactSupportSelected
import app.analytics.ride.DriverOnTheWayToPickupContactSupportSucceeded
import app.common.result.ViewState
import com.crossstreetcars.passengerapp.booking.R

class ElnoViaCallBottomSheetFragment :
    BaseBottomSheetFragment<ElnoViaCallViewModel>(ElnoViaCallViewModel::class.java) {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentRideTrackingCallBottomSheetBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_ride_tracking_call_bottom_sheet, container, false
        )
        // The lifecycle owner lets LiveData-backed bindings in the layout update while the view is
        // alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setSearchItem(viewModel)

        // The secondary text is the contact-support action.
        binding.secondaryText.setOnClickListener {
            viewModel.trackEvent(viewModel.trackAnalyticsEventUseCase, DriverOnTheWayToPickupContactSupportSelected)
            val result = viewModel.onCallSupport()
            if (result is ViewState.Loading) {
                viewModel.trackEvent(viewModel.trackAnalyticsEventUseCase, DriverOnTheWayToPickupContactSupportSucceeded)
            } else if (result is ViewState.Error) {
                viewModel.trackEvent(viewModel.trackAnalyticsEventUseCase, DriverOnTheWayToPickupContactSupportFailed)
            }
            // Dismissal follows whatever outcome was tracked.
            viewModel.onDismiss()
        }
        // The primary text is the call-driver action.
        binding.primaryText.setOnClickListener {
            viewModel.trackEvent(viewModel.trackAnalyticsEventUseCase, DriverOnTheWayToPickupContactDriverSelected)
            // Reading driverPhone into a local lets the null check smart-cast it before it is
            // passed to onCallDriver.
            val phoneNumber = viewModel.driverPhone
            if (phoneNumber != null) {
                val result = viewModel.onCallDriver(phoneNumber)
                if (result is ViewState.Loading) {
                    viewModel.trackEvent(viewModel.trackAnalyticsEventUseCase, DriverOnTheWayToPickupContactDriverSucceeded)
                } else if (result is ViewState.Error) {
                    viewModel.trackEvent(viewModel.trackAnalyticsEventUseCase, DriverOnTheWayToPickupContactDriverFailed)
                }
            } else {
                // No phone number to call counts as a failed contact attempt
                viewModel.trackEvent(viewModel.trackAnalyticsEventUseCase, DriverOnTheWayToPickupContactDriverFailed)
            }
            viewModel.onDismiss()
        }

        // The initial load starts after the listeners are set, once per view creation.
        viewModel.launchInitialLoad()

        return binding.root
    }

    /**
     * Cancelling the sheet, for example with back or a tap outside, also reaches onDismiss, so the
     * view model hears of every close.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onDismiss()
    }
}
