/*
 * Builds the history tabs from HistoryTab, whose declaration order sets each page's position,
 * title and fragment. Only the page on screen is resumed, under
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
 */
package app.history.list

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.history.detail.hilt.CancelledFragment
import app.history.detail.hilt.RidesFragment
import app.history.detail.hilt.UpcomingBookingsFragment
import com.crossstreetcars.passengerapp.R

class HistoryListPagerAdapter(
    val context: Context?,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = HistoryTab.values().size

    /**
     * Creates the fragment reflectively, so each tab fragment needs a public no-argument
     * constructor; FragmentPagerAdapter calls this only when it holds no fragment for the
     * position.
     */
    override fun getItem(position: Int): Fragment = HistoryTab.values()[position].fragmentClass.newInstance()

    /**
     * With a null context the title is null.
     */
    override fun getPageTitle(position: Int): CharSequence? =
        context?.getString(HistoryTab.values()[position].titleRes)

    enum class HistoryTab(val titleRes: Int, val fragmentClass: Class<out Fragment>) {
        RIDES(R.string.history_tabYourRides, RidesFragment::class.java),
        UPCOMING_RIDES(R.string.history_tabUpcomingRides, UpcomingBookingsFragment::class.java),
        CANCELLED_RIDES(R.string.history_tabCancelledRides, CancelledFragment::class.java)
    }
}
