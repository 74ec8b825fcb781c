package app.history.detail.hilt;

public interface HistoryDetailFragmentInjector {
    /**
     * HistoryItemFragmentBase casts the b() result to this, passing itself as a RidesFragment.
     */
    void injectHistoryDetailFragment(RidesFragment ridesFragment);
}
