package app.booking.offer

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import androidx.appcompat.app.AppCompatActivity
import app.booking.core.model.DomainBooking
import app.booking.signedInBookingComponent
import app.core.domain.model.geo.coordinates.Coordinates
import backend.BackendServer
import com.belronex.core.domain.model.address.DomainAddress
import com.crossstreetcars.passengerapp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZonedDateTime

/** The pre-booking confirmation's calendar and support call, through the booking coordinator. */
@RunWith(RobolectricTestRunner::class)
class PreBookingConfirmationTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun stop() = BackendServer.stop()

    @Test
    fun `a pre-booking adds itself to the calendar and calls support`() {
        val component = signedInBookingComponent(app)
        component.appComponent.currentBooking.booking = DomainBooking(
            bookingId = "prebook-1", pickupDate = ZonedDateTime.now().plusDays(2),
            pickup = DomainAddress(description = "1000 Rue Sainte-Catherine Ouest", coordinates = Coordinates(45.5005, -73.5720)),
            destination = DomainAddress(description = "Marché Jean-Talon", coordinates = Coordinates(45.5363, -73.6150))
        )
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calendar = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + app.getString(R.string.support_phone_number)))
        for (intent in listOf(calendar, dial)) shadowOf(app.packageManager).addResolveInfoForIntent(intent,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "host"; name = intent.action } })
        val confirmation = component.preBookingConfirmationViewModelProvider.get()
        confirmation.onNavigate(null)
        shadowOf(Looper.getMainLooper()).idle()

        confirmation.addToCalendar()
        assertEquals("Ride to Marché Jean-Talon", shadowOf(activity).nextStartedActivity.getStringExtra(CalendarContract.Events.TITLE))
        confirmation.resetState()
        assertEquals(dial.data, shadowOf(activity).nextStartedActivity.data)
    }
}
