/*
 * Fragment for the upcoming-bookings page, with empty onViewDetached and pass-through
 * onDestroyView.
 */
package app.history.detail.hilt

class UpcomingBookingsFragment :
    HistoryDetailsFragmentBase<UpcomingBookingsViewModel>(
        UpcomingBookingsViewModel::class.java
    ) {
    override fun onViewDetached() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
