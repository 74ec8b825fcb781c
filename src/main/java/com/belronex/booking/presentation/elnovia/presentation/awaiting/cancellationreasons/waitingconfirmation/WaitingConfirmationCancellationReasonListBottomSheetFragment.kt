/*
 * Declares the cancellation-reason bottom sheet for the waiting-confirmation state by pairing the
 * shared CancellationReasonFragment with its own view model class.
 */
package com.belronex.booking.presentation.elnovia.presentation.awaiting.cancellationreasons.waitingconfirmation

import elnovia.waitingconfirmation.cancellationreasons.WaitingConfirmationCancellationReasonListViewModel
import app.cancellationreason.CancellationReasonFragment

class WaitingConfirmationCancellationReasonListBottomSheetFragment :
    CancellationReasonFragment<WaitingConfirmationCancellationReasonListViewModel>(
        WaitingConfirmationCancellationReasonListViewModel::class.java)
