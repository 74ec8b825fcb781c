/*
 * Moves the ride-tracking flow between screens for the current booking. Each step looks up the
 * activity's NavController from the host view and then runs a graph action, pops back, or passes a
 * phone number to the URL resolver. The screen steps first call isFragmentShown, so repeated calls
 * from polling don't open a second copy. updateElnoViaStep reads the stored profile and picks one
 * screen from its state. The activity is fetched from the provider on every call, so without one
 * no navigation happens and callSupport returns an error.
 */
package app.elnovia.navigation

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import app.common.error.AppError
import app.common.isAssigned
import app.common.isCompleted
import app.common.isFragmentAlreadyOnStack
import app.common.result.DataState
import app.common.result.ViewState
import app.core.lifecycle.ActivityContextProvider
import app.booking.domain.usecase.clear.ClearCurrentBookingUseCase
import app.booking.core.model.BookingStatus2
import app.flow.ApplicationInfoHolder
import app.navigation.UrlResolver
import app.domain.model.Destination
import com.crossstreetcars.passengerapp.booking.R
import userProfile.UserProfileDataSource

class ElnoViaCoordinatorImpl(
    private val contextProvider: ActivityContextProvider,
    private val clearCurrentBookingUseCase: ClearCurrentBookingUseCase,
    private val currentBookingRepository: UserProfileDataSource,
    private val phoneNavigator: UrlResolver,
    private val playStoreNavigator: ApplicationInfoHolder,
) : ElnoViaCoordinator {

    override suspend fun goToStore() {
        // Returning before the use case runs means the booking is cleared only when an activity is
        // there to open the store.
        val activity = contextProvider.activity ?: return
        clearCurrentBookingUseCase()
        // Open this app's listing in the Play Store app
        val intent = Intent(Intent.ACTION_VIEW)
        // The id query parameter carries the readable id from the application info, and setPackage
        // keeps the intent from resolving to a browser.
        intent.data = Uri.parse("https://play.google.com/store/apps/details").buildUpon()
            .appendQueryParameter("id", playStoreNavigator.applicationInfoRepository.getReadableId())
            .build()
        intent.setPackage("com.android.vending")
        activity.startActivity(intent)
    }

    /**
     * Opens the pending screen only when it isn't already shown. handleAction and the
     * ASSIGNING_DRIVER case of updateElnoViaStep both come here.
     */
    fun showPendingElnoVia() {
        val isShown = isFragmentShown("com.belronex.booking.presentation.elnovia.presentation.pending.PendingElnoViaFragment")
        if (!isShown) {
            getNavController()?.navigate(
                R.id.nav_graph_ride_tracking_action_pending_ride_tracking,
                null
            )
        }
    }

    override fun goToAssigningDriver() {
        // A second search screen would poll behind the first and, once the ride is cancelled, ask
        // for the reasons again from the sheet.
        val isShown = isFragmentShown("com.belronex.booking.presentation.elnovia.presentation.awaiting.AssigningDriverFragment")
        if (!isShown) {
            getNavController()?.navigate(R.id.nav_graph_ride_tracking_action_assigning_driver, null)
        }
    }

    override fun goToDriverDetails() {
        val isShown = isFragmentShown("com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment")
        if (!isShown) {
            getNavController()?.navigate(R.id.nav_graph_ride_tracking_action_driver_details, null)
        }
    }

    override fun goToWaitingConfirmation() {
        val isShown = isFragmentShown("com.belronex.booking.presentation.elnovia.presentation.awaiting.WaitingConfirmationFragment")
        if (!isShown) {
            getNavController()?.navigate(R.id.nav_graph_ride_tracking_action_waiting_confirmation, null)
        }
    }

    override fun goToCall() {
        // Unlike the screen steps, this has no isFragmentShown check. onCallDismissed later pops
        // whatever is on top with a plain popBackStack.
        getNavController()?.navigate(R.id.nav_graph_ride_tracking_action_call, null)
    }

    override fun callDriver(driverPhoneNumber: String): ViewState {
        // Needs no activity: the number is passed as given, and the resolver's ViewState is
        // returned unchanged.
        return phoneNavigator.resolveUrl(driverPhoneNumber)
    }

    override fun callSupport(): ViewState {
        // The support number is a string resource, so it needs the activity. With no activity, or
        // a null result from the resolver, the method falls through to the error state.
        contextProvider.activity?.run {
            val phoneNumberR = getString(com.crossstreetcars.passengerapp.R.string.support_phone_number)
            phoneNavigator.resolveUrl(phoneNumberR)?.let {
                return it
            }
        }
        return ViewState.Error(AppError("Failed to call support"))
    }

    override fun goToRideRating() {
        val isShown = isFragmentShown("com.belronex.booking.presentation.rating.BookingRatingFragment")
        if (!isShown) {
            getNavController()?.navigate(R.id.nav_graph_ride_tracking_action_booking_rating, null)
        }
    }

    override fun onCallDismissed() {
        getNavController()?.popBackStack()
    }

    override suspend fun goToAssigningDriverCancellationReasons() {
        getNavController()?.navigate(
            R.id.nav_graph_assigning_driver_action_cancellation_reasons,
            null
        )
    }

    override suspend fun goToDriverDetailsCancellationReasons() {
        getNavController()?.navigate(
            R.id.nav_graph_driver_details_action_cancellation_reasons,
            null
        )
    }

    override suspend fun goToWaitingConfirmationCancellationReasons() {
        getNavController()?.navigate(
            R.id.nav_graph_waiting_confirmation_action_cancellation_reasons,
            null
        )
    }

    override suspend fun goToStoreRatingPrompt() {
        getNavController()?.navigate(
            R.id.nav_graph_booking_action_play_store_rating_dialog_fragment,
            null
        )
    }

    override fun onSetTipDismissed() {
        // Pops back to driver details and keeps it, because inclusive is false, so the tip screen
        // and anything above it are removed. If driver details isn't on the stack, nothing is
        // popped.
        getNavController()?.popBackStack(R.id.nav_graph_ride_tracking_driver_details, false)
    }

    override suspend fun updateElnoViaStep() {
        // Only a Success result moves the flow. Any other state leaves the current screen as it
        // is.
        val result = currentBookingRepository.getProfile()
        if (result is DataState.Success) {
            // Branch order matters: an assigned booking goes to driver details even if isCompleted
            // would also hold. The pending screen opens only when neither applies and the status
            // is ASSIGNING_DRIVER. Other states do nothing.
            when {
                result.data.isAssigned() -> goToDriverDetails()
                result.data.isCompleted() -> goToRideRating()
                result.data.status == BookingStatus2.ASSIGNING_DRIVER -> showPendingElnoVia()
            }
        }
    }

    override fun goToSetTip() {
        getNavController()?.navigate(
            R.id.nav_graph_ride_tracking_action_booking_tip,
            null
        )
    }

    override suspend fun end() {
        // The booking is cleared before the pop, and it is cleared even with no activity to
        // navigate with. The pop leaves pickup address as the new top.
        clearCurrentBookingUseCase()
        getNavController()?.popBackStack(R.id.nav_graph_booking_pickup_address, false)
    }

    override suspend fun handleAction(destination: Destination?) {
        // The destination is ignored, so every action leads to the pending-screen check.
        showPendingElnoVia()
    }

    fun getNavController(): NavController? {
        val activity = contextProvider.activity
        // The controller is looked up from the nav host view on each call instead of being cached,
        // so it follows whichever activity the provider holds.
        return activity?.let { Navigation.findNavController(it, R.id.activity_booking_nav_host) }
    }

    fun isFragmentShown(fragmentName: String): Boolean {
        contextProvider.activity?.run {
            // The screens' steps are posted from the polls, so the next poll can ask again before
            // the first navigation's fragment is in; the graph's destination is set at once.
            return supportFragmentManager.isFragmentAlreadyOnStack(fragmentName) ||
                (getNavController()?.currentDestination as? FragmentNavigator.Destination)?.className == fragmentName
        }
        return false
    }
}
