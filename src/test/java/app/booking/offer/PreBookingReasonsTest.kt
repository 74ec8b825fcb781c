/*
 * Drives the booking activity under Robolectric from a saved booking to the pre-booking
 * confirmation. It then checks three things: cancelling when the backend accepts, cancelling when
 * the backend refuses, and what the calendar and support buttons start. Every test begins with
 * confirmationOnScreen, which saves the booking, starts the activity, goes straight to the offer
 * screen and books. It leaves the nav host in the host field, which reasonsSheet and the
 * assertions read. Waits use the await helper, which advances the main looper between checks, and
 * the backend server is stopped after each test.
 */
package app.booking.offer

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.CalendarContract
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.domain.cancelbooking.CancelBookingUseCaseImpl
import app.util.GenericDialogErrorEvent
import booking.confirmation.prebook.PreBookingConfirmationViewModel
import app.booking.core.model.BookingStatus2
import app.booking.core.model.DomainBooking
import app.booking.signedInBookingComponent
import app.common.core.model.payment.CashPaymentMethod
import app.common.result.DataState
import app.core.domain.model.geo.coordinates.Coordinates
import backend.BackendServer
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.confirmation.PreBookingConfirmationFragment
import com.belronex.booking.presentation.confirmation.cancellationreason.PrebookingConfirmationCancellationReasonListBottomSheetFragment
import com.belronex.booking.presentation.offer.OfferFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.core.domain.model.address.DomainAddress
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZonedDateTime

/**
 * A pre-booking cancelled from its confirmation in the booking activity asks for a reason, against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PreBookingReasonsTest {
    /**
     * The application Robolectric builds for this test; it supplies the component, the support
     * number string and the package manager that the calendar test shadows.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    fun stop() = BackendServer.stop()

    /**
     * Lazy, so the signed-in component is built on first use inside a test, after Robolectric has
     * made the application; later reads in the same test get the same component.
     */
    private val appComponent by lazy { signedInBookingComponent(app).appComponent }
    /**
     * Assigned only in confirmationOnScreen, so reasonsSheet and any read of host must come after
     * that call.
     */
    private lateinit var host: Fragment

    /** A ride booked for later from the offer screen of the booking activity: its confirmation on screen. */
    private fun confirmationOnScreen(): PreBookingConfirmationViewModel {
        // saveProfile suspends, hence runBlocking; the booking has to be saved before the activity
        // starts, and its pickup date two days ahead puts the ride in the future.
        runBlocking {
            appComponent.currentBooking.saveProfile(DomainBooking(
                pickup = DomainAddress(description = "1000 Rue Sainte-Catherine Ouest", coordinates = Coordinates(45.5005, -73.5720)),
                destination = DomainAddress(description = "Marché Jean-Talon", coordinates = Coordinates(45.5363, -73.6150)),
                paymentMethod = CashPaymentMethod(), pickupDate = ZonedDateTime.now().plusDays(2)
            ))
        }
        // setup() takes the activity through create, start and resume, so the nav host fragment
        // exists when it is looked up next.
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        host = home.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!
        // Navigates directly to the offer screen from the saved booking, without the destination
        // search that pickDestination performs.
        Navigation.findNavController(home, R.id.activity_booking_nav_host).navigate(R.id.nav_graph_booking_action_offer)
        // The offer's view model reporting booking enabled is the signal that it is ready;
        // createBooking is called only after that.
        await("the offer") { (host.childFragmentManager.primaryNavigationFragment as? OfferFragment)?.viewModel?.isBookEnabled?.value == true }
        (host.childFragmentManager.primaryNavigationFragment as OfferFragment).viewModel.createBooking()
        await("the confirmation") { host.childFragmentManager.primaryNavigationFragment is PreBookingConfirmationFragment }
        val confirmation = (host.childFragmentManager.primaryNavigationFragment as PreBookingConfirmationFragment).viewModel
        // A non-null pickup text marks the confirmation view model as having loaded its booking,
        // so the tests read its state only after this.
        await("its booking") { confirmation.pickupText.value != null }
        return confirmation
    }

    /**
     * singleOrNull returns null both when no reasons sheet is attached and when more than one is,
     * and the waits treat either case as not shown.
     */
    private fun reasonsSheet() = host.childFragmentManager.fragments.filterIsInstance<PrebookingConfirmationCancellationReasonListBottomSheetFragment>().singleOrNull()

    @Test
    fun `cancelling a pre-booking asks for a reason, then goes back to the pickup panel with the booking cancelled`() {
        val confirmation = confirmationOnScreen()
        // Both non-null assertions fail the test if booking did not leave an id on the current
        // booking.
        val bookingId = appComponent.currentBooking.booking!!.bookingId!!
        confirmation.cancelBooking()
        await("the reasons") { reasonsSheet() != null }
        val reasons = reasonsSheet()!!.viewModel
        // Four reasons are expected; the second one is chosen below, and its onClick receives its
        // own position, 1.
        await("the reasons listed") { reasons.items.value?.size == 4 }
        reasons.items.value!![1].onClick!!(1)
        // The submit button becomes enabled only once a reason is selected, so submitting waits
        // for that.
        await("the selection") { reasons.submitButton.value?.isEnabled == true }
        reasons.submitButton.value!!.onSelected()
        // Both the navigation back and the dismissal of the sheet are awaited, so the check after
        // this sees the finished cancel.
        await("the pickup panel") { host.childFragmentManager.primaryNavigationFragment is PickupAddressFragment && reasonsSheet() == null }
        // The status is read back through the repository from the server, so CANCELLED shows that
        // the cancel reached the backend and not only local state.
        val onBackend = runBlocking { appComponent.bookingRepository.getBookingById(bookingId) }
        assertEquals(BookingStatus2.CANCELLED, (onBackend as DataState.Success).data.status)
    }

    @Test
    fun `a pre-booking the backend won't cancel shows the error and asks for no reason`() {
        val confirmation = confirmationOnScreen()
        // cancelled meanwhile (from the history, say): the backend refuses a second cancel
        runBlocking { CancelBookingUseCaseImpl(appComponent.bookingRepository).cancelBooking(appComponent.currentBooking.booking!!.bookingId) }
        // This cancel is the second one, so the backend refuses it; the view model reports the
        // refusal through errorEvents instead of opening the reasons sheet.
        confirmation.cancelBooking()
        await("the error") { confirmation.errorEvents.value?.content is GenericDialogErrorEvent }
        assertNull(reasonsSheet())
        // The refusal leaves the confirmation on screen with no navigation.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is PreBookingConfirmationFragment)
    }

    @Test
    fun `the pre-booking confirmation's buttons add the ride to the calendar and call support`() {
        // Only the host set by this call is needed here; the returned view model is ignored.
        confirmationOnScreen()
        val screen = (host.childFragmentManager.primaryNavigationFragment as PreBookingConfirmationFragment).binding
        val calendar = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + app.getString(R.string.support_phone_number)))
        // Robolectric's package manager resolves no intent by default, so a resolve info is
        // registered for each intent the buttons send, in case their code checks for a handler
        // first.
        for (intent in listOf(calendar, dial)) shadowOf(app.packageManager).addResolveInfoForIntent(intent,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "host"; name = intent.action } })
        val activity = host.requireActivity()
        screen.calendarButton.performClick()
        // nextStartedActivity removes the oldest recorded start each time, so the two reads line
        // up with the two clicks in order.
        assertEquals(Intent.ACTION_INSERT, shadowOf(activity).nextStartedActivity.action)
        assertEquals("Contact support", screen.closeButton.text.toString())
        screen.closeButton.performClick()
        // The dial intent is matched by its data, the tel: URI built from the support number
        // string.
        assertEquals(dial.data, shadowOf(activity).nextStartedActivity.data)
    }
}
