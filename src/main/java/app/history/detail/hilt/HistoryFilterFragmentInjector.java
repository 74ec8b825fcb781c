package app.history.detail.hilt;

public interface HistoryFilterFragmentInjector {
    /**
     * HistoryDetailsFragmentBase casts the generatedComponent() result to this, passing itself as an
     * UpcomingBookingsFragment.
     */
    void injectHistoryFilterFragment(UpcomingBookingsFragment upcomingBookingsFragment);
}
