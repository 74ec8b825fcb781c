/*
 * Hosts the rides tab by giving HistoryItemFragmentBase the BookingsViewModel class, adding
 * nothing on detach.
 */
package app.history.detail.hilt

class RidesFragment : HistoryItemFragmentBase<BookingsViewModel>(BookingsViewModel::class.java) {
    override fun onViewDetached() {
        // Do nothing.
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
