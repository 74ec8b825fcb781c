package app.booking

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.booking.di.BookingComponent
import app.booking.ui.BookingViewModel
import app.booking.ui.EmptyTooltipEvent
import app.booking.ui.MapMoveEvent
import app.booking.ui.MapZoomEvent
import app.address.suggestion.AddressSectionHeaderItem
import app.address.suggestion.AddressSuggestionItem
import app.booking.core.model.BookingStatus2
import app.booking.core.model.DomainBooking
import app.booking.offer.favourites.UserAddressesComponentViewModel
import app.booking.presentation.address.AddressForOfferViewModel
import app.booking.ui.BookingInProgressEvent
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
import com.belronex.booking.presentation.elnovia.presentation.pending.PendingElnoViaFragment
import com.belronex.booking.presentation.favourites.components.UserAddressesComponentFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.crossstreetcars.passengerapp.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.presentation.AddressFieldType
import kotlinx.coroutines.runBlocking
import java.time.Duration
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
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var viewModel: BookingViewModel
    private lateinit var component: BookingComponent

    @Before
    fun signIn() {
        component = signedInBookingComponent(app)
        val appComponent = component.appComponent
        viewModel = component.bookingViewModelProvider.get()
    }

    @After
    fun stop() = BackendServer.stop()

    private fun await(what: String, done: () -> Boolean) {
        repeat(1000) {
            // The main looper's clock moves on with the wait, for the delays posted on it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun setDeviceLocation(latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    /** The map is ready: the home loads its booking and, having no pickup, the device's place. */
    private fun mapReady() {
        viewModel.loaded = true
        viewModel.onNavigate(null)
    }

    @Test
    fun `the pickup at the device location gets its address, no banner and the ETA`() {
        setDeviceLocation(45.5006, -73.5719)
        mapReady()
        await("the address") { viewModel.descriptionText.value == "1000 Rue Sainte-Catherine Ouest, Montréal" }
        await("the coverage") { viewModel.locationPermissionEvent.value?.content == MapMoveEvent }
        await("the ETA") { viewModel.loading.value == false && viewModel.etaValue.value != null }
        assertEquals(45.5005, viewModel.mapContent.value!!.content.pickupPin!!.position!!.latitude, 1e-6)
    }

    @Test
    fun `a pickup outside the service area shows the no-coverage banner and no ETA`() {
        setDeviceLocation(43.6532, -79.3832)
        mapReady()
        await("the coverage") { viewModel.locationPermissionEvent.value?.content == EmptyTooltipEvent }
        assertNull(viewModel.etaValue.value)
    }

    @Test
    fun `without the location permission the recentre shows the permission banner`() {
        mapReady()
        viewModel.refreshLocation()
        await("the banner") { viewModel.locationPermissionEvent.value?.content == MapZoomEvent }
    }

    private fun currentBooking() = runBlocking { (component.appComponent.currentBooking.getProfile() as DataState.Success).data }

    @Test
    fun `moving the camera looks up the address at the map's centre`() {
        setDeviceLocation(45.5006, -73.5719)
        mapReady()
        await("the first address") { viewModel.descriptionText.value == "1000 Rue Sainte-Catherine Ouest, Montréal" }
        viewModel.notifyMapMoveStarted()
        viewModel.fetchLocationForCoordinates(45.5362, -73.6151, false)
        await("the new address") { viewModel.descriptionText.value == "Marché Jean-Talon, 7070 Avenue Henri-Julien, Montréal" }
        assertEquals("Marché Jean-Talon, 7070 Avenue Henri-Julien, Montréal", currentBooking().pickup?.description)
    }

    @Test
    fun `a booking in progress shows its chip instead of the greeting, which opens the ride's tracking`() {
        runBlocking {
            component.appComponent.currentBooking.saveProfile(DomainBooking(bookingId = "booking-9", status = BookingStatus2.PICKING_UP))
        }
        viewModel.onResume()
        await("the chip") { viewModel.mapPinEvent.value?.content is BookingInProgressEvent }

        val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val host = home.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!
        await("the chip on screen") { home.binding.primaryChip.visibility == View.VISIBLE && home.binding.primaryChip.hasOnClickListeners() }
        home.binding.primaryChip.performClick()
        await("the tracking") { host.childFragmentManager.primaryNavigationFragment is PendingElnoViaFragment }
    }

    @Test
    fun `searching a street lists the suggestions and the one picked becomes the destination`() {
        val pickup = DomainAddress("1000 Rue Sainte-Catherine Ouest, Montréal", Coordinates(45.5005, -73.5720))
        runBlocking { component.appComponent.currentBooking.saveProfile(DomainBooking(pickup = pickup)) }
        val address = component.SwitchingProvider<AddressForOfferViewModel>(3).get()
        address.onAddressFieldSelected(AddressFieldType.DESTINATION)
        address.fetchSuggestions("Gauchetière")
        await("the suggestions") { address.suggestionItemsLiveData.value.orEmpty().size == 2 }
        val items = address.suggestionItemsLiveData.value!!
        assertEquals("Suggestions", (items[0] as AddressSectionHeaderItem).title)
        (items[1] as AddressSuggestionItem).onItemSelected(1)
        await("the destination") { currentBooking().destination != null }
        assertEquals(listOf(pickup.description, "Gare Centrale, 895 Rue de la Gauchetière Ouest, Montréal"),
            listOf(currentBooking().pickup?.description, currentBooking().destination?.description))
    }

    @Test
    fun `the address panel lists the user's favourites and recents`() {
        runBlocking {
            CreateFavouriteUseCaseImpl(component.favouritesDataSource, FavouriteNameValidationUseCaseImpl(StringLengthValidator()))
                .createFavourite(DomainAddress("Parliament Hill, Wellington Street, Ottawa", Coordinates(45.4236, -75.7009)), DomainFavouriteType.CUSTOM, "Gym")
        }
        val panel = component.SwitchingProvider<UserAddressesComponentViewModel>(28).get()
        panel.onNavigate(null)
        await("the list") { panel.addressItems.value != null }
        val items = panel.addressItems.value!!
        assertEquals(listOf("Gym"), items.filterIsInstance<FavouriteItemViewModel>().filter { it.isAdded }.map { it.title })
        assertEquals(listOf("Marché Jean-Talon, 7070 Avenue Henri-Julien, Montréal"), items.filterIsInstance<RecentItemViewModel>().map { it.title })

        // The add-home row opens the favourites flow on a new home favourite.
        items.filterIsInstance<FavouriteItemViewModel>().first { !it.isAdded }.onItemSelected!!(1)
        val flow = shadowOf(app).nextStartedActivity
        assertEquals("com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity", flow.component?.className)
        assertEquals(Destination.CreateFavourite(DomainFavouriteType.HOME), flow.getParcelableExtra<Destination>("EXTRA_NAVIGATION_PARAMS"))

        // The recent made a favourite is saved under its address.
        val recent = items.indexOfFirst { it is RecentItemViewModel }
        (items[recent] as RecentItemViewModel).onCreateFavouriteSelected(recent)
        await("the new favourite") { panel.favouriteCreated.value != null }
        val saved = runBlocking { (GetFavouritesUseCaseImpl(FavouritesRepositoryImpl(component.favouritesDataSource)).getFavourites() as DataState.Success).data }
        assertEquals(listOf("Gym", "Marché Jean-Talon, 7070 Avenue"), saved.favourites.map { it.name })
    }

    @Test
    fun `a favourite picked on the pickup panel becomes the destination`() {
        val gym = DomainFavourite(address = DomainAddress("Parliament Hill, Wellington Street, Ottawa", Coordinates(45.4236, -75.7009)), name = "Gym", type = DomainFavouriteType.CUSTOM)
        val panel = component.SwitchingProvider<PickupAddressViewModel>(2).get()
        panel.pickupViewModel.onFavouriteSelected(gym)
        await("the destination") { currentBooking().destination != null }
        assertEquals(gym.address, currentBooking().destination)
    }
    @Test
    fun `the home screen opens on the pickup panel with the user's favourites and recents`() {
        runBlocking {
            CreateFavouriteUseCaseImpl(component.favouritesDataSource, FavouriteNameValidationUseCaseImpl(StringLengthValidator()))
                .createFavourite(DomainAddress("Parliament Hill, Wellington Street, Ottawa", Coordinates(45.4236, -75.7009)), DomainFavouriteType.CUSTOM, "Gym")
        }
        val (_, panel) = startHome()
        val addresses = panel.childFragmentManager.findFragmentById(R.id.fragment_pickup_address_user_addresses) as UserAddressesComponentFragment
        await("the rows") { addresses.binding.fragmentFavouritesComponentRecyclerView.childCount > 0 }
        val rows = addresses.binding.fragmentFavouritesComponentRecyclerView.let { list ->
            (0 until list.childCount).flatMap { i -> texts(list.getChildAt(i)) }
        }
        assertTrue(rows.toString(), rows.containsAll(listOf("Gym", "Marché Jean-Talon, 7070 Avenue Henri-Julien, Montréal")))
    }

    @Test
    fun `tapping the destination marker opens the panel on the destination field`() {
        val (home, panel) = startHome()
        val marker = Marker(mutableListOf(), MarkerOptions()).apply { tag = "DESTINATION_MARKER_TAG" }
        home.markerClickListener.onMarkerClick(marker)
        await("the address mode") { panel.viewModel.contentMode == PickupAddressViewModel.PickupAddressMode.ADDRESS }
        assertTrue(panel.viewModel.addressViewModel.isDestination())
    }

    @Test
    fun `typing a street on the panel lists suggestions and the row picked becomes the destination`() {
        val pickup = DomainAddress("1000 Rue Sainte-Catherine Ouest, Montréal", Coordinates(45.5005, -73.5720))
        runBlocking { component.appComponent.currentBooking.saveProfile(DomainBooking(pickup = pickup)) }
        val (_, panel) = startHome()
        panel.binding.searchCard.performClick()
        await("the address mode") { panel.viewModel.contentMode == PickupAddressViewModel.PickupAddressMode.ADDRESS }
        await("the destination field") { panel.viewModel.addressViewModel.isDestination() }
        shadowOf(Looper.getMainLooper()).idle()
        panel.binding.fromSearchItem.editText.setText("Gauchetière")
        await("the suggestions") { panel.binding.resultsList.childCount >= 2 }
        panel.binding.resultsList.getChildAt(1).performClick()
        await("the destination") { currentBooking().destination != null }
        assertEquals("Gare Centrale, 895 Rue de la Gauchetière Ouest, Montréal", currentBooking().destination?.description)
    }

    /** The home screen as the app opens it, and its pickup panel. */
    private fun startHome(): Pair<BookingActivity, PickupAddressFragment> {
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        return home to home.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!
            .childFragmentManager.primaryNavigationFragment as PickupAddressFragment
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
