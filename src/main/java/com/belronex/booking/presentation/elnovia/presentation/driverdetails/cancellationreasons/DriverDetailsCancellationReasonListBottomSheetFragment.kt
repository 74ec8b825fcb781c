package com.belronex.booking.presentation.elnovia.presentation.driverdetails.cancellationreasons

import app.elnovia.driverdetails.cancellation.DriverDetailsCancellationReasonListViewModel
import app.cancellationreason.CancellationReasonFragment

/**
 * Reuses the generic cancellation reason sheet with the driver details view model.
 */
class DriverDetailsCancellationReasonListBottomSheetFragment :
    CancellationReasonFragment<DriverDetailsCancellationReasonListViewModel>(
        DriverDetailsCancellationReasonListViewModel::class.java)
