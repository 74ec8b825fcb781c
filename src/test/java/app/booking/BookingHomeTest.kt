/*
 * Drives the booking home end to end under Robolectric: each test gets a signed-in booking
 * component and then works either on the view models it provides or on the activities built from
 * it, with the local backend and a set device location answering. The await helper alternates 10
 * ms of main-looper time with a real 10 ms sleep, up to 1000 rounds, so both delays posted on the
 * looper and background work can finish. Other helpers open the home directly or through the
 * launcher, find the current screen, check whether the pickup pin can really be seen, and collect
 * a view tree's texts.
 */
package app.booking

import android.app.Application
import android.os.Looper
import app.booking.di.BookingComponent
import app.booking.ui.BookingViewModel
import app.start.StartApp
import app.booking.offer.offersOn
import android.graphics.Rect
import com.belronex.booking.presentation.delivery.DeliveryOrderFragment
import com.belronex.booking.presentation.offer.OfferFragment
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import app.booking.ui.EmptyTooltipEvent
import app.booking.ui.MapMoveEvent
import app.booking.ui.MapZoomEvent
import app.address.suggestion.AddressSectionHeaderItem
import app.address.suggestion.AddressSuggestionItem
import app.booking.core.model.DomainBooking
import app.booking.offer.favourites.UserAddressesComponentViewModel
import app.booking.presentation.address.AddressForOfferViewModel
import app.common.result.DataState
import app.favourites.FavouriteItemViewModel
import app.favourites.RecentItemViewModel
import app.core.domain.model.geo.coordinates.Coordinates
import app.domain.favouritename.FavouriteNameValidationUseCaseImpl
import app.domain.favourites2.CreateFavouriteUseCaseImpl
import app.validation.length.StringLengthValidator
import app.domain.favourites.GetFavouritesUseCaseImpl
import app.repository.favourites.FavouritesRepositoryImpl
import app.booking.pickupaddress.PickupAddressViewModel
import app.domain.model.Destination
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.elnovia.presentation.awaiting.AssigningDriverFragment
import com.belronex.passengerapp.presentation.favourites.AddFavouriteFlowAddFavouriteAddressFragment
import com.belronex.passengerapp.presentation.favourites.AddFavouriteFlowConfirmFavouriteFragment
import com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity
import com.belronex.booking.presentation.favourites.components.UserAddressesComponentFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.crossstreetcars.passengerapp.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.presentation.AddressFieldType
import kotlinx.coroutines.runBlocking
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The booking home's view model as the booking component builds it, against the backend stand-in
 * and the device's location.
 */
@RunWith(RobolectricTestRunner::class)
class BookingHomeTest {
    /**
     * The application Robolectric built; it starts activities, and its shadow records the intents
     * they send.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var viewModel: BookingViewModel
    private lateinit var component: BookingComponent

    @Before
    fun signIn() {
        // This runs before every test, so each test starts from its own component and view model.
        component = signedInBookingComponent(app)
        val appComponent = component.appComponent
        viewModel = component.bookingViewModelProvider.get()
    }

    /**
     * Stops the backend after every test.
     */
    @After
    fun stop() = BackendServer.stop()

    /**
     * 1000 rounds give about 10 s of sleep plus 10 s of looper time; then the test fails with the
     * name of what it was waiting for.
     */
    private fun await(what: String, done: () -> Boolean) {
        repeat(1000) {
            // The main looper's clock moves on with the wait, for the delays posted on it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // The check comes after the idle, so work the idle ran is already seen.
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The map is ready: the home loads its booking and, having no pickup, the device's place. */
    private fun mapReady() {
        viewModel.loaded = true
        viewModel.onNavigate(null)
    }

    @Test
    fun `the pickup at the device location gets its address, no banner and the ETA`() {
        // A point inside the coverage, which the backend answers with the address below.
        setDeviceLocation(45.5006, -73.5719)
        mapReady()
        // Each await waits for its own outcome in turn: the address, then the coverage event, then
        // the ETA with loading off.
        await("the address") { viewModel.descriptionText.value == "1000 Rue Sainte-Catherine Ouest, Montréal" }
        await("the coverage") { viewModel.locationPermissionEvent.value?.content == MapMoveEvent }
        await("the ETA") { viewModel.loading.value == false && viewModel.etaValue.value != null }
        // The pin sits at the address's latitude, 45.5005, not at the device's 45.5006, within
        // 1e-6.
        assertEquals(45.5005, viewModel.mapContent.value!!.content.pickupPin!!.position!!.latitude, 1e-6)
    }

    @Test
    fun `a pickup outside the service area shows the no-coverage banner and no ETA`() {
        // A location outside the service area.
        setDeviceLocation(43.6532, -79.3832)
        mapReady()
        // EmptyTooltipEvent is the no-coverage signal, and after it the ETA must still be null.
        await("the coverage") { viewModel.locationPermissionEvent.value?.content == EmptyTooltipEvent }
        assertNull(viewModel.etaValue.value)
    }

    @Test
    fun `without the location permission the recentre shows the permission banner`() {
        // Unlike the other map tests, this one sets no device location before the recentre.
        mapReady()
        viewModel.refreshLocation()
        await("the banner") { viewModel.locationPermissionEvent.value?.content == MapZoomEvent }
    }

    /**
     * Reads the booking from the app component's store; the cast fails the test if the read is an
     * error.
     */
    private fun currentBooking() = runBlocking { (component.appComponent.currentBooking.getProfile() as DataState.Success).data }

    @Test
    fun `moving the camera looks up the address at the map's centre`() {
        setDeviceLocation(45.5006, -73.5719)
        mapReady()
        await("the first address") { viewModel.descriptionText.value == "1000 Rue Sainte-Catherine Ouest, Montréal" }
        // Reports the start of a drag first, then the target, in the order
        // setOnCameraMoveListeners reports them: start, then target on idle.
        viewModel.notifyMapMoveStarted()
        viewModel.fetchLocationForCoordinates(45.5362, -73.6151, false)
        await("the new address") { viewModel.descriptionText.value == "Marché Jean-Talon, 7070 Avenue Henri-Julien, Montréal" }
        // The looked-up address is also written to the booking's pickup.
        assertEquals("Marché Jean-Talon, 7070 Avenue Henri-Julien, Montréal", currentBooking().pickup?.description)
    }

    /**
     * 26 hours from now, which is past a full day, so the booking is for later and not for now.
     */
    private val tomorrow get() = Date(System.currentTimeMillis() + Duration.ofHours(26).toMillis())

    @Test
    fun `from the launcher a ride in driver search shows its chip in the greeting's place, which opens the ride's tracking`() {
        // A ride booked for later comes first, so the chip has to come from the ride for now and
        // not from any booking.
        component.appComponent.bookRide(tomorrow)
        // With no date the ride is for now; the test expects it in driver search.
        val ride = component.appComponent.bookRide()
        val home = homeFromLauncher()
        await("the chip") { home.binding.primaryChipText.isShown && home.binding.primaryChipText.text == "Ride in progress" }
        // Counts the requests made so far, so that only the ones after the tap are searched.
        val before = BackendServer.requests().size
        home.binding.primaryChip.performClick()
        await("the driver search") { screenOf(home) is AssigningDriverFragment }
        // The ride that was tapped becomes the current booking.
        assertEquals(ride, currentBooking().bookingId)
        // The driver-search screen must poll this ride by id with a GET.
        await("its poll") { BackendServer.requests().drop(before).any { it["method"].asString == "GET" && it["path"].asString == "/v1/bookings/$ride" } }
    }

    @Test
    fun `from the launcher a ride booked for later leaves the greeting, with no ride in progress`() {
        component.appComponent.bookRide(tomorrow)
        val home = homeFromLauncher()
        // Waits until the fetch has finished and was not cancelled, so the null below means that
        // nothing was found.
        await("the in-progress fetch") { home.viewModel.fetchBookingJob?.let { it.isCompleted && !it.isCancelled } == true }
        assertNull(home.viewModel.bookingInProgress)
        await("the greeting") { home.binding.primaryChipText.isShown && home.binding.primaryChipText.text == "Hi Ada, where to?" }
    }

    @Test
    fun `searching a street lists the suggestions and the one picked becomes the destination`() {
        val pickup = DomainAddress("1000 Rue Sainte-Catherine Ouest, Montréal", Coordinates(45.5005, -73.5720))
        // A pickup is saved first, so the search fills the destination.
        runBlocking { component.appComponent.currentBooking.saveProfile(DomainBooking(pickup = pickup)) }
        val address = component.SwitchingProvider<AddressForOfferViewModel>(3).get()
        // Selecting the destination field first makes the picked suggestion fill the destination.
        address.onAddressFieldSelected(AddressFieldType.DESTINATION)
        address.fetchSuggestions("Gauchetière")
        // Two items are expected, a section header and one suggestion, both checked just below.
        await("the suggestions") { address.suggestionItemsLiveData.value.orEmpty().size == 2 }
        val items = address.suggestionItemsLiveData.value!!
        // The header comes first; the suggestion at position 1 is then picked with that position.
        assertEquals("Suggestions", (items[0] as AddressSectionHeaderItem).title)
        (items[1] as AddressSuggestionItem).onItemSelected(1)
        await("the destination") { currentBooking().destination != null }
        // The pickup stays as it was saved, and only the destination is the picked suggestion.
        assertEquals(listOf(pickup.description, "Gare Centrale, 895 Rue de la Gauchetière Ouest, Montréal"),
            listOf(currentBooking().pickup?.description, currentBooking().destination?.description))
    }

    @Test
    fun `the address panel lists the user's favourites and recents`() {
        runBlocking {
            // Saves a favourite named Gym through the use case before the panel loads.
            CreateFavouriteUseCaseImpl(component.favouritesDataSource, FavouriteNameValidationUseCaseImpl(StringLengthValidator()))
                .createFavourite(DomainAddress("Parliament Hill, Wellington Street, Ottawa", Coordinates(45.4236, -75.7009)), DomainFavouriteType.CUSTOM, "Gym")
        }
        // The panel's view model is built on its own and started with onNavigate(null).
        val panel = component.SwitchingProvider<UserAddressesComponentViewModel>(28).get()
        panel.onNavigate(null)
        await("the list") { panel.addressItems.value != null }
        val items = panel.addressItems.value!!
        // Rows with isAdded false are empty slots such as the add-home row used below, so they are
        // filtered out.
        assertEquals(listOf("Gym"), items.filterIsInstance<FavouriteItemViewModel>().filter { it.isAdded }.map { it.title })
        assertEquals(listOf("Marché Jean-Talon, 7070 Avenue Henri-Julien, Montréal"), items.filterIsInstance<RecentItemViewModel>().map { it.title })

        // The add-home row opens the add-favourite flow on a new home favourite.
        items.filterIsInstance<FavouriteItemViewModel>().first { !it.isAdded }.onItemSelected!!(1)
        // The flow is started through the application, so the application's shadow holds the
        // intent.
        val flow = shadowOf(app).nextStartedActivity
        assertEquals(AddFavouriteFlowActivity::class.java.name, flow.component?.className)
        assertEquals(Destination.CreateFavourite(DomainFavouriteType.HOME), flow.getParcelableExtra<Destination>("EXTRA_NAVIGATION_PARAMS"))

        // The recent made a favourite is saved under its address.
        val recent = items.indexOfFirst { it is RecentItemViewModel }
        (items[recent] as RecentItemViewModel).onCreateFavouriteSelected(recent)
        // This is waited for before the store is read.
        await("the new favourite") { panel.favouriteCreated.value != null }
        val saved = runBlocking { (GetFavouritesUseCaseImpl(FavouritesRepositoryImpl(component.favouritesDataSource)).getFavourites() as DataState.Success).data }
        // The new favourite follows Gym, and its name is the address cut to "Marché Jean-Talon,
        // 7070 Avenue", not the full description.
        assertEquals(listOf("Gym", "Marché Jean-Talon, 7070 Avenue"), saved.favourites.map { it.name })
    }

    @Test
    fun `a favourite picked on the pickup panel becomes the destination`() {
        // A favourite built in memory only; it is never saved.
        val gym = DomainFavourite(address = DomainAddress("Parliament Hill, Wellington Street, Ottawa", Coordinates(45.4236, -75.7009)), name = "Gym", type = DomainFavouriteType.CUSTOM)
        val panel = component.SwitchingProvider<PickupAddressViewModel>(2).get()
        // It is picked on the pickup panel, yet it must land as the destination and not as the
        // pickup.
        panel.pickupViewModel.onFavouriteSelected(gym)
        await("the destination") { currentBooking().destination != null }
        // The destination must equal the favourite's address as a value.
        assertEquals(gym.address, currentBooking().destination)
    }
    @Test
    fun `the home screen opens on the pickup panel with the user's favourites and recents, and a recent picked there opens the offer`() {
        runBlocking {
            // Gym and a pickup are both saved before the home opens, so the panel has rows and the
            // picked recent goes to the destination.
            CreateFavouriteUseCaseImpl(component.favouritesDataSource, FavouriteNameValidationUseCaseImpl(StringLengthValidator()))
                .createFavourite(DomainAddress("Parliament Hill, Wellington Street, Ottawa", Coordinates(45.4236, -75.7009)), DomainFavouriteType.CUSTOM, "Gym")
            component.appComponent.currentBooking.saveProfile(DomainBooking(pickup = DomainAddress("1000 Rue Sainte-Catherine Ouest, Montréal", Coordinates(45.5005, -73.5720))))
        }
        // startHome opens the activity without the launcher and expects the pickup panel as the
        // first screen.
        val (home, panel) = startHome()
        val addresses = panel.childFragmentManager.findFragmentById(R.id.fragment_pickup_address_user_addresses) as UserAddressesComponentFragment
        // The rows exist only after the list has laid out, so its child count is waited on.
        await("the rows") { addresses.binding.fragmentFavouritesComponentRecyclerView.childCount > 0 }
        val rows = addresses.binding.fragmentFavouritesComponentRecyclerView.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        // If the check fails, the message shows all texts found in the rows.
        assertTrue(rows.flatMap(::texts).toString(), rows.flatMap(::texts).containsAll(listOf("Gym", "Marché Jean-Talon, 7070 Avenue Henri-Julien, Montréal")))

        // The recent picked on the collapsed panel is the destination, as a favourite would be.
        rows.first { "Marché Jean-Talon, 7070 Avenue Henri-Julien, Montréal" in texts(it) }.performClick()
        // Picking the recent moves the home on to the offer screen.
        await("the offer") { screenOf(home) is OfferFragment }
        assertEquals("Marché Jean-Talon, 7070 Avenue Henri-Julien, Montréal", currentBooking().destination?.description)
    }

    @Test
    fun `Add a favourite on the home panel opens the add-favourite flow, where a searched address is saved under its name and listed`() {
        runBlocking { component.appComponent.currentBooking.saveProfile(DomainBooking(pickup = DomainAddress("1000 Rue Sainte-Catherine Ouest, Montréal", Coordinates(45.5005, -73.5720)))) }
        // The controller is kept, so the activity can be paused, stopped and brought back later.
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup()
        val panel = screenOf(home.get()) as PickupAddressFragment
        val addresses = panel.childFragmentManager.findFragmentById(R.id.fragment_pickup_address_user_addresses) as UserAddressesComponentFragment
        fun rows() = addresses.binding.fragmentFavouritesComponentRecyclerView.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        await("the rows") { rows().any { "Add a favourite" in texts(it) } }
        rows().first { "Add a favourite" in texts(it) }.performClick()
        // The flow was opened through the application, so its shadow holds the intent.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AddFavouriteFlowActivity::class.java.name, started.component?.className)

        // The home is paused and stopped, so restart().resume() below brings it back as returning
        // from the flow would.
        home.pause().stop()
        // Built from the captured intent, so the flow gets the extras the home sent.
        val flow = Robolectric.buildActivity(AddFavouriteFlowActivity::class.java, started).setup()
        val host = flow.get().supportFragmentManager.findFragmentById(R.id.activity_add_favourite_flow_nav_host)!!
        await("the address screen") { host.childFragmentManager.primaryNavigationFragment is AddFavouriteFlowAddFavouriteAddressFragment }
        val search = (host.childFragmentManager.primaryNavigationFragment as AddFavouriteFlowAddFavouriteAddressFragment).binding
        // Typing into the field starts the suggestion search.
        search.fragmentFavouriteAddressAddress.editText.setText("Jean-Talon")
        await("the suggestion") { search.fragmentFavouriteAddressSuggestions.childCount > 0 }
        search.fragmentFavouriteAddressSuggestions.getChildAt(0).performClick()
        await("the name screen") { host.childFragmentManager.primaryNavigationFragment is AddFavouriteFlowConfirmFavouriteFragment }
        val confirm = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // Sets the name text directly, then runs the toolbar's save item as a menu action.
        confirm.findViewById<TextView>(R.id.fragment_confirm_favourite_text).text = "Market"
        confirm.findViewById<androidx.appcompat.widget.Toolbar>(R.id.fragment_confirm_favourite_toolbar).menu.performIdentifierAction(R.id.menu_confirm_favourite_fragment_save, 0)
        // The flow finishes itself once the favourite is saved.
        await("the flow's end") { flow.get().isFinishing }

        val saved = runBlocking { (GetFavouritesUseCaseImpl(FavouritesRepositoryImpl(component.favouritesDataSource)).getFavourites() as DataState.Success).data }
        // One favourite, named as typed, saved under the full address of the picked suggestion.
        assertEquals(listOf("Market" to "Marché Jean-Talon, 7070 Avenue Henri-Julien, Montréal"), saved.favourites.map { it.name to it.address.description })
        // Back on the home, the panel must list the new favourite.
        home.restart().resume()
        await("the panel's new row") { rows().any { "Market" in texts(it) } }
    }

    @Test
    fun `from the launcher with no ride in progress the greeting shows and the pin the ETA in minutes, the offer and the delivery form hide it, the pickup panel brings it back`() {
        val home = homeFromLauncher()
        await("the greeting") { home.binding.primaryChipText.isShown && home.binding.primaryChipText.text == "Hi Ada, where to?" }
        assertEquals("1", home.binding.pickupMarker.findViewById<TextView>(R.id.view_map_marker_eta_value).text.toString()) // the stand-in's 60 s
        // offersOn sets both addresses and opens the offer; its second value holds the dismiss
        // button used below.
        val (_, offer) = offersOn(home)
        // The offer's sheet covers the pin, so pinSeen turns false.
        await("the pin hidden by the offer") { !pinSeen(home) }
        offer.dismissButton.performClick()
        // Dismissing the offer goes back to the pickup panel, where the pin can be seen again.
        await("the pin back") { screenOf(home) is PickupAddressFragment && pinSeen(home) }
        // The secondary chip is what opens the delivery form.
        await("the delivery chip") { home.binding.secondaryChip.isShown }
        home.binding.secondaryChip.performClick()
        await("the delivery form") { screenOf(home) is DeliveryOrderFragment }
        await("the pin under the form") { !pinSeen(home) }
    }

    @Test
    fun `with both addresses set the route markers are on the map and a tap on one opens that address`() {
        val home = homeFromLauncher()
        // Both addresses are set, so the route markers are drawn.
        offersOn(home)
        await("the route markers") { home.pickupMarker != null && home.destinationMarker != null }
        home.googleMap!!.clickMarker(home.destinationMarker!!)
        // The tap must switch the panel to address mode on the destination field.
        await("the destination field") {
            (screenOf(home) as? PickupAddressFragment)?.viewModel?.let { it.contentMode == PickupAddressViewModel.PickupAddressMode.ADDRESS && it.addressViewModel.isDestination() } == true
        }
    }

    @Test
    fun `typing a street on the panel lists suggestions and the row picked becomes the destination`() {
        val pickup = DomainAddress("1000 Rue Sainte-Catherine Ouest, Montréal", Coordinates(45.5005, -73.5720))
        runBlocking { component.appComponent.currentBooking.saveProfile(DomainBooking(pickup = pickup)) }
        val (_, panel) = startHome()
        // Tapping the search card opens address mode on the destination field.
        panel.binding.searchCard.performClick()
        await("the address mode") { panel.viewModel.contentMode == PickupAddressViewModel.PickupAddressMode.ADDRESS }
        await("the destination field") { panel.viewModel.addressViewModel.isDestination() }
        // One more idle lets posted work finish before the text is set.
        shadowOf(Looper.getMainLooper()).idle()
        panel.binding.fromSearchItem.editText.setText("Gauchetière")
        // Position 0 is the header and 1 the first suggestion, the same layout the view-model
        // search test checks.
        await("the suggestions") { panel.binding.resultsList.childCount >= 2 }
        panel.binding.resultsList.getChildAt(1).performClick()
        await("the destination") { currentBooking().destination != null }
        assertEquals("Gare Centrale, 895 Rue de la Gauchetière Ouest, Montréal", currentBooking().destination?.description)
    }

    /** The home screen as the launcher opens it for the signed-in user, the device in the coverage: the pin shows its ETA. */
    private fun homeFromLauncher(): BookingActivity {
        // A point inside the coverage, so the pin gets an ETA.
        setDeviceLocation(45.5012, -73.5712)
        // The launcher is used only for the intent it starts; that intent then opens the home.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // StartApp.nextStartedActivity gives back the intent the launcher started.
        val home = Robolectric.buildActivity(BookingActivity::class.java, StartApp.nextStartedActivity(app)).setup().get()
        // The home is returned only once the pin shows its ETA value.
        await("the pin's ETA") { pinSeen(home) && home.binding.pickupMarker.findViewById<View>(R.id.view_map_marker_eta_value).isShown }
        return home
    }

    /**
     * The current screen is the nav host's primary navigation fragment.
     */
    private fun screenOf(home: BookingActivity) =
        home.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager.primaryNavigationFragment

    /** The pin is shown and not under the bottom sheet where the sheet covers it (siblings draw by z, then by order). */
    private fun pinSeen(home: BookingActivity): Boolean {
        // The pin may be nested, so it is compared through its ancestor that is a direct child of
        // the root.
        val (root, pin, sheet) = Triple(home.binding.root as ViewGroup, home.binding.pickupMarker, home.binding.bottomSheet)
        // Walks up the parents from the pin to the view whose parent is the root; that branch and
        // the sheet are siblings.
        val branch = generateSequence<View>(pin) { it.parent as? View }.first { it.parent === root }
        // The branch is under the sheet if its z is lower, or if the z is equal and it comes
        // earlier, because later children draw on top.
        val under = branch.z < sheet.z || branch.z == sheet.z && root.indexOfChild(branch) < root.indexOfChild(sheet)
        val (pinArea, sheetArea) = Rect() to Rect()
        // The pin counts as hidden only when it is under the sheet and the sheet's visible rect
        // holds all of the pin's; a pin partly covered or drawn above the sheet counts as seen.
        return pin.isShown && pin.getGlobalVisibleRect(pinArea) && !(under && sheet.getGlobalVisibleRect(sheetArea) && sheetArea.contains(pinArea))
    }

    /** The home screen as the app opens it, and its pickup panel. */
    private fun startHome(): Pair<BookingActivity, PickupAddressFragment> {
        // Built directly, without going through the launcher.
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        return home to home.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!
            .childFragmentManager.primaryNavigationFragment as PickupAddressFragment
    }

    /**
     * Collects the texts depth first, in child order; views that are neither text nor group add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
