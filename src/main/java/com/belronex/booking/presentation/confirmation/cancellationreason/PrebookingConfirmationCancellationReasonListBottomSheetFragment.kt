/*
 * Supplies the pre-booking cancellation-reason list by pairing CancellationReasonFragment with
 * PrebookingCancellationReasonViewModel. All of its behaviour comes from that base class.
 */
package com.belronex.booking.presentation.confirmation.cancellationreason

import app.booking.presentation.cancellationreason.PrebookingCancellationReasonViewModel
import app.cancellationreason.CancellationReasonFragment

class PrebookingConfirmationCancellationReasonListBottomSheetFragment :
    CancellationReasonFragment<PrebookingCancellationReasonViewModel>(PrebookingCancellationReasonViewModel::class.java)
