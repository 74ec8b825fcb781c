package app.history.list;

import com.belronex.passengerapp.presentation.history.presentation.historylist.HistoryListFragment;

public interface HistoryListFragmentInjector {
    /**
     * HistoryListFragmentBase casts the generatedComponent() result to this before injecting itself.
     */
    void injectHistoryListFragment(HistoryListFragment historyListFragment);
}
