/*
 * Entry point that fills a HistoryConfirmationFragment's injected dependencies.
 */
package app.history.confirmation;

import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryConfirmationFragment;

public interface HistoryConfirmationInjector {
    void inject(HistoryConfirmationFragment fragment);
}
