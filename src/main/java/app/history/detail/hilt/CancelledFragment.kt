/*
 * Hosts the cancelled tab by giving HistoryFilterFragmentBase the CancelledBookingsViewModel
 * class; detaching needs no extra work.
 */
package app.history.detail.hilt

class CancelledFragment : HistoryFilterFragmentBase<CancelledBookingsViewModel>(CancelledBookingsViewModel::class.java) {
    override fun onViewDetached() {
        // Do nothing.
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
