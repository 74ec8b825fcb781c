package app.history.detail.hilt;

public interface HistoryItemFragmentInjector {
    /**
     * HistoryFilterFragmentBase casts the generatedComponent() result to this, passing itself as a
     * CancelledFragment.
     */
    void injectHistoryItemFragment(CancelledFragment cancelledFragment);
}
