/*
 * Entry point that fills a HistoryConfirmationCancellationReasonListBottomSheetFragment's injected
 * dependencies, taking the fragment as its only argument.
 */
package app.history.cancellation;

import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.cancellationreason.HistoryConfirmationCancellationReasonListBottomSheetFragment;

public interface CancellationReasonInjector {
    void inject(HistoryConfirmationCancellationReasonListBottomSheetFragment bottomSheetDialogFragment);
}
