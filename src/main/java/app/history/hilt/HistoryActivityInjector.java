package app.history.hilt;

import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity;

public interface HistoryActivityInjector {
    /**
     * HistoryActivityBase casts the generatedComponent() result to this before injecting itself.
     */
    void injectHistoryActivity(HistoryActivity historyActivity);
}
