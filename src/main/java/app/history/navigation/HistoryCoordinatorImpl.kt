/*
 * Drives navigation in the history activity's nav host. Each step looks up the nav controller
 * again from the current activity, so a missing activity or host makes that step do nothing. The
 * details and confirmation routes carry the booking id in a bundle. Calendar entries and support
 * calls are handed to their resolvers.
 */
package app.history.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.booking.core.model.DomainBooking
import app.common.error.AppError
import app.common.result.EmptyResult
import app.common.result.ViewState
import app.core.lifecycle.ActivityContextProvider
import app.domain.model.Destination
import app.domain.model.calendar.CalendarEvent
import userProfile.UserProfileDataSource
import app.flow.root.RootFlowRouter
import app.navigation.EventIntentResolver
import app.navigation.UrlResolver
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the history screens in the history activity's nav host; the suspending steps move to the
 * main thread, as their callers run on IO. A ride in progress is handed to the booking screen as
 * the current booking, as a ride-tracking link does.
 */
class HistoryCoordinatorImpl(
    private val contextProvider: ActivityContextProvider,
    private val currentBookingRepository: UserProfileDataSource,
    private val rootFlowRouter: RootFlowRouter,
    private val phoneNavigator: UrlResolver,
    private val calendarNavigator: EventIntentResolver
) : HistoryCoordinator {

    /**
     * Null when there is no activity or when the fragment under that id is not a NavHostFragment;
     * callers use ?. so they skip quietly.
     */
    private fun getNavController(): NavController? =
        (contextProvider.activity?.supportFragmentManager?.findFragmentById(R.id.activity_history_nav_host) as? NavHostFragment)?.navController

    override suspend fun handleAction(destination: Destination?) {
        // Setting the graph restarts the nav host at the history graph's start destination.
        withContext(Dispatchers.Main) { getNavController()?.setGraph(R.xml.nav_graph_history) }
    }

    /**
     * Neither suspending nor switched to the main thread, so it must be called from the main
     * thread, as NavController requires.
     */
    override fun goToHistoryDetails(booking: DomainBooking) {
        // The booking id travels under the key EXTRA_BOOKING_ID, the same key the confirmation
        // route uses.
        getNavController()?.navigate(R.id.nav_graph_history_action_details, Bundle().apply { putString("EXTRA_BOOKING_ID", booking.bookingId) })
    }

    override fun goToHistoryConfirmation(booking: DomainBooking) {
        getNavController()?.navigate(R.id.nav_graph_history_action_confirmation, Bundle().apply { putString("EXTRA_BOOKING_ID", booking.bookingId) })
    }

    override suspend fun goToHistoryConfirmationCancellationReasons() {
        withContext(Dispatchers.Main) { getNavController()?.navigate(R.id.nav_graph_history_action_cancellation_reasons) }
    }

    override suspend fun onBackFromHistoryConfirmation() {
        // Pops back to the history list and keeps the list itself on the stack, since inclusive is
        // false.
        withContext(Dispatchers.Main) { getNavController()?.popBackStack(R.id.nav_graph_history_list, false) }
    }

    override suspend fun goToElnoVia(booking: DomainBooking) {
        // A new booking holding only the id replaces the stored current booking before the root
        // flow restarts.
        currentBookingRepository.saveProfile(DomainBooking(bookingId = booking.bookingId))
        rootFlowRouter.startAtRoot()
    }

    override fun addToCalendar(event: CalendarEvent): EmptyResult = calendarNavigator.handle(event)

    override fun callSupport(): EmptyResult = contextProvider.activity?.let {
        // The support number comes from string resources; with no activity the result is an Error.
        phoneNavigator.resolveUrl(it.getString(R.string.support_phone_number))
    } ?: ViewState.Error(AppError("Failed to call support"))
}
