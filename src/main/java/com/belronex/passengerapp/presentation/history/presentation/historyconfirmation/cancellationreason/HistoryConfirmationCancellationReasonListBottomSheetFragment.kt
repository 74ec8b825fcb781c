/*
 * Bottom sheet listing cancellation reasons for a history booking confirmation; all of its
 * behaviour comes from the base class, bound to the cancellation reason list view model.
 */
package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.cancellationreason

import app.history.cancellation.CancellationReasonFragmentBase
import app.history.cancellation.HistoryConfirmationCancellationReasonListViewModel

class HistoryConfirmationCancellationReasonListBottomSheetFragment :
    CancellationReasonFragmentBase<HistoryConfirmationCancellationReasonListViewModel>(HistoryConfirmationCancellationReasonListViewModel::class.java)
