/*
 * Robolectric tests of the offer flow, from the checkout view model to the screens shown after
 * Book. The first test drives CheckoutViewModel directly to list fares and book. The other tests
 * open the offers from the home screen and follow the navigation host's primary fragment through a
 * ride booked for now, a long wait for a driver with support and cancel, a later pickup, closing
 * the offers, and saving a favourite. signIn builds the booking component and its offer view model
 * before each test. rideOf posts other users' bookings to the backend over HTTP, and stop sets
 * RideRoutes.stepSeconds back to 20 and stops the server.
 */
package app.booking.offer

import android.app.Application
import androidx.fragment.app.Fragment
import com.belronex.booking.presentation.confirmation.PreBookingConfirmationFragment
import com.belronex.booking.presentation.elnovia.presentation.awaiting.AssigningDriverFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import app.booking.core.model.DomainBooking
import app.booking.di.BookingComponent
import app.core.domain.model.geo.coordinates.Coordinates
import app.booking.setDeviceLocation
import app.booking.signedInBookingComponent
import app.di.PassengerAppComponent
import org.robolectric.Robolectric
import backend.BackendServer
import org.threeten.bp.ZonedDateTime
import com.belronex.core.domain.model.address.DomainAddress
import app.common.result.DataState
import app.domain.favourites.GetFavouritesUseCaseImpl
import app.repository.favourites.FavouritesRepositoryImpl
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.favourites.components.UserAddressesComponentFragment
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.booking.core.model.BookingStatus2
import backend.RideRoutes
import com.belronex.booking.presentation.elnovia.presentation.awaiting.WaitingConfirmationFragment
import com.belronex.booking.presentation.elnovia.presentation.awaiting.cancellationreasons.waitingconfirmation.WaitingConfirmationCancellationReasonListBottomSheetFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.start.postBooking
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The offer screen's view model as the booking component builds it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OfferTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var appComponent: PassengerAppComponent
    private lateinit var component: BookingComponent
    /**
     * Built in signIn from offerViewModelProvider; only the first test uses it directly.
     */
    private lateinit var viewModel: CheckoutViewModel

    @Before
    fun signIn() {
        component = signedInBookingComponent(app)
        appComponent = component.appComponent
        viewModel = component.offerViewModelProvider.get()
    }

    @After
    fun stop() {
        // Tests change stepSeconds, so it is set back to 20 and the next test starts from that
        // value.
        RideRoutes.stepSeconds(20)
        BackendServer.stop()
    }

    @Test
    fun `the route's offers come with ETA and fare, and Book places the chosen one with the notes`() {
        // Sets the booking in memory with both ends and notes; refresh then loads offers for it
        // without any screen.
        appComponent.currentBooking.booking = DomainBooking(
            pickup = DomainAddress(description = "1000 Rue Sainte-Catherine Ouest", coordinates = Coordinates(45.5005, -73.5720)),
            destination = DomainAddress(description = "Marché Jean-Talon", coordinates = Coordinates(45.5363, -73.6150)),
            notes = "Gate 4"
        )
        viewModel.refresh()
        // Fares arrive after the rows, so the wait holds until both offers are listed and each has
        // a cost.
        await("the fares") { viewModel.offerItems.value.orEmpty().map { it as OfferListItemViewModel }.let { items -> items.size == 2 && items.all { it.cost.isNotEmpty() } } }
        val items = viewModel.offerItems.value!!.map { it as OfferListItemViewModel }
        assertEquals(listOf("Regular", "Van"), items.map { it.name })
        // Each ETA ends in "min", for example "1 min".
        assertTrue(items.all { it.eta.endsWith("min") })
        // Regular is the selected offer before any choice is made.
        assertEquals("offer-regular", appComponent.currentBooking.booking!!.offer!!.id)

        // The callback takes an offer id; calling it with "offer-van" selects the van.
        items[1].onOfferItemSelected!!("offer-van")
        await("the choice") { appComponent.currentBooking.booking!!.offer!!.id == "offer-van" }
        viewModel.createBooking()
        // createBooking places the booking, and offerCompletedEvent is set once it is done.
        await("the booking") { viewModel.offerCompletedEvent.value != null }

        val placed = appComponent.currentBooking.booking!!
        assertEquals("offer-van", placed.offer!!.id)
        assertEquals("Gate 4", placed.notes)
        // After placing the booking, the app fetched it by id with a GET.
        assertTrue(BackendServer.requests().any { it.get("method").asString == "GET" && it.get("path").asString == "/v1/bookings/${placed.bookingId}" })
    }
    private val pickup = DomainAddress("1000 Rue Sainte-Catherine Ouest, Montréal", Coordinates(45.5005, -73.5720))
    /**
     * With cash set, Book places the booking directly instead of opening the payment sheet.
     */
    private val cash = DomainPaymentMethod(paymentMethodType = DomainPaymentMethodType.CASH)

    @Test
    fun `a destination picked on the home screen opens the offers, and Book places the booking and opens its tracking`() {
        // offersFromHome returns the navigation host and the offer screen's binding.
        val (host, screen) = offersFromHome(appComponent, DomainBooking(pickup = pickup, paymentMethod = cash))
        // The fare comes with its own request, after the row is listed.
        await("the first offer's fare") { texts(screen.offerItemsRecycler.getChildAt(0)).contains("Fixed fare: £4.21") }
        val row = screen.offerItemsRecycler.getChildAt(0)
        // The row holds the name, ETA and fare; on failure the message lists all of its texts.
        assertTrue(texts(row).toString(), texts(row).containsAll(listOf("Regular", "1 min", "Fixed fare: £4.21")))
        screen.bookButton.performClick()
        // A booking for now goes on to the driver search screen.
        await("the driver search") { host.childFragmentManager.primaryNavigationFragment is AssigningDriverFragment }
        assertEquals("offer-regular", appComponent.currentBooking.booking!!.offer!!.id)
    }

    /** Books a ride for now for [sub] on the stand-in, as that user's app would, and reads it once it has its driver. */
    private fun rideOf(sub: String, origin: String) {
        val token = BackendServer.signIn(sub).get("access_token").asString
        // Signs in as sub to get that user's token, then posts a regular-offer booking with origin
        // inserted as raw JSON.
        val id = postBooking(token, """{"offerId":"offer-regular","origin":$origin}""")
        // that app's first poll once its driver search has run
        Thread.sleep(1100)
        val get = URL(BackendServer.baseUrl() + "v1/bookings/$id").openConnection() as HttpURLConnection
        get.setRequestProperty("Authorization", "Bearer $token")
        // Reads the booking back with the same token; a "driver" key in the body shows a driver
        // was assigned to it.
        assertTrue(get.inputStream.reader().readText().contains("\"driver\""))
    }

    @Test
    fun `with the fleet's drivers on other rides, Book opens the long wait, whose support calls and whose cancel asks, then gives the reasons and the pickup panel`() {
        // Set to one second before the two rides below, so the rideOf checks can expect a driver
        // after the short sleep.
        RideRoutes.stepSeconds(1)
        // Two other users take drivers first, which, as the test name has it, keeps the fleet busy
        // for this user's booking.
        rideOf("business-1", """{"latitude":45.5030,"longitude":-73.5690,"address":"Peel"}""")
        rideOf("passenger-new", """{"latitude":45.5150,"longitude":-73.5600,"address":"Sherbrooke"}""")
        // Raised to 600 only after both rides have their drivers, so the higher value applies to
        // this user's booking.
        RideRoutes.stepSeconds(600)
        val (host, screen) = offersFromHome(appComponent, DomainBooking(pickup = pickup, paymentMethod = cash))
        screen.bookButton.performClick()
        // Book leads to WaitingConfirmationFragment rather than the driver search.
        await("the long wait") { host.childFragmentManager.primaryNavigationFragment is WaitingConfirmationFragment }
        val wait = host.childFragmentManager.primaryNavigationFragment as WaitingConfirmationFragment
        val destination = appComponent.currentBooking.booking!!.destination!!.description!!
        // Waits until the screen shows both the pickup and the destination.
        await("the ride") { wait.viewModel.pickupText.value == pickup.description && destination in texts(wait.requireView()) }
        assertTrue("This is taking longer than usual" in texts(wait.requireView()))
        // the pending screen, then the long wait once
        assertEquals(2, host.childFragmentManager.backStackEntryCount)

        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + app.getString(R.string.support_phone_number)))
        // Registers a dialer for the support number's tel: intent, so the intent resolves when
        // Contact support is tapped.
        shadowOf(app.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        assertEquals("Contact support", wait.binding.closeButton.text.toString())
        wait.binding.closeButton.performClick()
        // The started activity's data must be the tel: URI of the support number.
        assertEquals(dial.data, shadowOf(wait.requireActivity()).nextStartedActivity.data)

        val bookingId = appComponent.currentBooking.booking!!.bookingId!!
        // Reads the booking's status from the repository on each call; the cast throws if the read
        // is not a Success.
        val status = { (runBlocking { appComponent.bookingRepository.getBookingById(bookingId) } as DataState.Success).data.status }
        wait.binding.cancelButton.performClick()
        await("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        await("the dialog closed") { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is WaitingConfirmationFragment)
        assertEquals(BookingStatus2.ASSIGNING_DRIVER, status())

        wait.binding.cancelButton.performClick()
        await("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Looks the sheet up again on each call; it is null when no sheet, or more than one, is
        // attached.
        val sheet = { host.childFragmentManager.fragments.filterIsInstance<WaitingConfirmationCancellationReasonListBottomSheetFragment>().singleOrNull() }
        await("the reasons") { sheet()?.viewModel?.items?.value != null }
        assertEquals(BookingStatus2.CANCELLED, status())
        // Picking the first reason turns on submit.
        sheet()!!.viewModel.items.value!![0].onClick!!(0)
        await("the selection") { sheet()!!.viewModel.submitButton.value?.isEnabled == true }
        sheet()!!.viewModel.submitButton.value!!.onSelected()
        // Submitting returns to the pickup panel and removes the sheet.
        await("the pickup panel") { host.childFragmentManager.primaryNavigationFragment is PickupAddressFragment && sheet() == null }
    }

    @Test
    fun `Book for a later ride opens the pre-booking confirmation`() {
        // A pickup two days ahead sends Book to the pre-booking confirmation instead of the driver
        // search.
        val (host, screen) = offersFromHome(appComponent, DomainBooking(pickup = pickup, paymentMethod = cash, pickupDate = ZonedDateTime.now().plusDays(2)))
        screen.bookButton.performClick()
        await("the confirmation") { host.childFragmentManager.primaryNavigationFragment is PreBookingConfirmationFragment }
        val confirmation = host.childFragmentManager.primaryNavigationFragment as PreBookingConfirmationFragment
        // The confirmation screen must show this booking's pickup.
        await("its booking") { confirmation.viewModel.pickupText.value == pickup.description }
    }

    @Test
    fun `Close on the offers goes back to the pickup panel, where another destination opens its offers`() {
        // The device location is set before the screen opens, so the pickup panel can fill the
        // pickup again after close clears the booking.
        setDeviceLocation(45.5012, -73.5712)
        val (host, screen) = offersFromHome(appComponent, DomainBooking(pickup = pickup, paymentMethod = cash))
        screen.dismissButton.performClick()
        // the close clears the booking; the pickup panel takes the device's place again
        await("the pickup panel") { host.childFragmentManager.primaryNavigationFragment is PickupAddressFragment }
        await("the device's place") { appComponent.currentBooking.booking?.pickup != null }
        pickDestination(host, "Trudeau")
        // The destination found for "Trudeau" is matched by containing the word, not by its exact
        // text.
        assertTrue(appComponent.currentBooking.booking!!.destination!!.description!!.contains("Trudeau"))
    }

    @Test
    fun `Add to favourites on the offer saves the destination, which the home panel lists once the offer is closed`() {
        // Saves the booking first, then opens BookingActivity directly instead of going through
        // offersFromHome.
        runBlocking { appComponent.currentBooking.saveProfile(DomainBooking(pickup = pickup, paymentMethod = cash)) }
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val (host, screen) = pickDestination(home.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!, "Jean-Talon")
        screen.addFavouriteButton.performClick()
        // Reads favourites through the use case over the component's favourites data source, not
        // through any screen.
        val favourites = { runBlocking { (GetFavouritesUseCaseImpl(FavouritesRepositoryImpl(component.favouritesDataSource)).getFavourites() as DataState.Success).data.favourites } }
        await("the favourite") { favourites().isNotEmpty() }
        val saved = favourites().single().address
        // The saved favourite keeps the full description and coordinates of the chosen
        // destination.
        assertEquals(listOf("Marché Jean-Talon, 7070 Avenue Henri-Julien, Montréal", 45.5363, -73.6150),
            listOf(saved.description, saved.coordinates?.latitude, saved.coordinates?.longitude))

        screen.dismissButton.performClick()
        await("the pickup panel") { host.childFragmentManager.primaryNavigationFragment is PickupAddressFragment }
        // The pickup panel lists favourites in its UserAddressesComponentFragment, and the row
        // must show the start of the address.
        val list = ((host.childFragmentManager.primaryNavigationFragment as PickupAddressFragment).childFragmentManager
            .findFragmentById(R.id.fragment_pickup_address_user_addresses) as UserAddressesComponentFragment).binding.fragmentFavouritesComponentRecyclerView
        await("the favourite's row") { (0 until list.childCount).any { "Marché Jean-Talon, 7070 Avenue" in texts(list.getChildAt(it)) } }
    }

    /**
     * Collects the text of every TextView under view, depth first in child order; views of other
     * kinds add nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
