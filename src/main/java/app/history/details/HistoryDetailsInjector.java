/*
 * Entry point that fills a HistoryDetailsFragment's injected dependencies.
 */
package app.history.details;

import com.belronex.passengerapp.presentation.history.presentation.historydetails.HistoryDetailsFragment;

public interface HistoryDetailsInjector {
    void inject(HistoryDetailsFragment fragment);
}
