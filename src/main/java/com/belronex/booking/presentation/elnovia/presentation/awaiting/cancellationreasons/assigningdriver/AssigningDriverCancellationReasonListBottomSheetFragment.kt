/*
 * Declares the cancellation-reason bottom sheet for the assigning-driver state by pairing the
 * shared CancellationReasonFragment with its own view model class.
 */
package com.belronex.booking.presentation.elnovia.presentation.awaiting.cancellationreasons.assigningdriver

import elnovia.awaitingdriver.cancellationreasons.AssigningDriverCancellationReasonListViewModel
import app.cancellationreason.CancellationReasonFragment

class AssigningDriverCancellationReasonListBottomSheetFragment :
    CancellationReasonFragment<AssigningDriverCancellationReasonListViewModel>(
        AssigningDriverCancellationReasonListViewModel::class.java)
