/*
 * Robolectric tests of the address searches that the delivery form opens. openHome signs in, saves
 * an empty profile, starts BookingActivity and takes the activity-scoped
 * DeliveryOrderViewModelImpl. search runs one of the form's open callbacks, waits for the search
 * screen and types into it. pick then taps the first suggestion and waits until navigation leaves
 * the search. Results are read from the shared current booking and from the view model's address
 * texts, and the server is stopped after every test.
 */
package app.booking.delivery

import app.booking.offer.await
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.address.search.AddressSearchFragment
import app.booking.core.model.DomainBooking
import app.booking.di.BookingComponent
import app.booking.signedInBookingComponent
import app.di.PassengerAppComponent
import backend.BackendServer
import com.belronex.booking.presentation.BookingActivity
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The delivery form's address searches in the booking activity, over the backend stand-in's geo
 * endpoints.
 */
@RunWith(RobolectricTestRunner::class)
class DeliverySearchTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var appComponent: PassengerAppComponent
    private lateinit var host: Fragment
    private lateinit var form: DeliveryOrderViewModelImpl

    @Before
    fun openHome() {
        appComponent = signedInBookingComponent(app).appComponent
        // An empty profile leaves no destination on the booking, which the no-match test relies
        // on.
        runBlocking { appComponent.currentBooking.saveProfile(DomainBooking()) }
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        host = home.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!
        // With the activity as owner, ViewModelProvider returns the instance already held in the
        // activity's store under this class, if there is one. Otherwise it creates one with the
        // component's factory.
        form = ViewModelProvider(home, (home.component as BookingComponent).deliveryOrderViewModelFactory)
            .get(DeliveryOrderViewModelImpl::class.java)
    }

    @After
    fun stop() = BackendServer.stop()

    /** Opens the search the form asks for and types [text] into it. */
    private fun search(open: () -> Unit, text: String): AddressSearchFragment<*> {
        // open is a function value such as onRequestEditPickupAddress. The wait after it expects
        // the nav host to land on an AddressSearchFragment.
        open()
        await("the search") { host.childFragmentManager.primaryNavigationFragment is AddressSearchFragment<*> }
        val search = host.childFragmentManager.primaryNavigationFragment as AddressSearchFragment<*>
        // Setting the text starts the search, and suggestions arrive asynchronously.
        search.binding.fragmentSearchAddressAddress.editText.setText(text)
        return search
    }

    private fun pick(open: () -> Unit, text: String) {
        val list = search(open, text).binding.fragmentSearchAddressSuggestions
        await("the suggestions") { list.childCount > 0 }
        // The first suggestion is tapped. The wait then holds until the primary fragment is no
        // longer a search screen.
        list.getChildAt(0).performClick()
        await("the form again") { host.childFragmentManager.primaryNavigationFragment !is AddressSearchFragment<*> }
    }

    @Test
    fun `the pickup and the destination searched land on the booking, and the form shows them`() {
        pick(form.onRequestEditPickupAddress, "Sainte-Catherine")
        pick(form.onRequestEditDeliveryAddress, "Jean-Talon")
        val booking = appComponent.currentBooking.booking!!
        assertEquals("1000 Rue Sainte-Catherine Ouest, Montréal", booking.pickup!!.description)
        // The destination is checked by its latitude within 1e-6, and the pickup by its
        // description.
        assertEquals(45.5363, booking.destination!!.coordinates!!.latitude, 1e-6)
        // The form's delivery line is longer than a place name, so the wait compares the whole
        // label.
        await("the form's addresses") { form.deliveryAddressText.value == "Marché Jean-Talon, 7070 Avenue Henri-Julien, Montréal" }
        assertEquals(booking.pickup!!.description, form.pickupAddressText.value)
    }

    @Test
    fun `a search nothing matches shows the empty state and leaves the booking as it was`() {
        val screen = search(form.onRequestEditDeliveryAddress, "Zzyzx Road")
        // The empty state is read as the search view model's third tab becoming visible.
        await("the empty state") { screen.viewModel.getTabThreeVisible().value == true }
        assertEquals(0, screen.binding.fragmentSearchAddressSuggestions.childCount)
        assertNull(appComponent.currentBooking.booking!!.destination)
    }
}
