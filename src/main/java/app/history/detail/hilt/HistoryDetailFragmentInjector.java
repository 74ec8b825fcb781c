package app.history.detail.hilt;

public interface HistoryDetailFragmentInjector {
    /**
     * HistoryItemFragmentBase casts the generatedComponent() result to this, passing itself as a RidesFragment.
     */
    void injectHistoryDetailFragment(RidesFragment ridesFragment);
}
