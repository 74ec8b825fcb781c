package app.common

import app.booking.core.model.BookingStatus2
import app.booking.core.model.DomainBooking
import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.BookingStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.ZonedDateTime

/**
 * Runs with a plain Application, not the app's own one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookingMappersTest {

    @Test
    fun `a pre-booking sends its pickup date, not its creation date`() {
        val pickup = ZonedDateTime.parse("2027-03-01T08:30:00Z")
        val booking = DomainBooking(
            createdDate = ZonedDateTime.parse("2027-02-01T10:00:00Z"),
            pickupDate = pickup
        )
        // pickupTime.time is compared with the pickup instant's epoch milliseconds, so the zone of
        // the parsed date plays no part.
        assertEquals(pickup.toInstant().toEpochMilli(),
            toCreateBookingRequest(booking).requestBody.pickupTime?.time)
        assertNull(toCreateBookingRequest(DomainBooking()).requestBody.pickupTime)
    }

    @Test
    fun `a booked ride read from the API keeps its pickup time and assigning state`() {
        val booking = toDomainBooking(Booking(id = "b1", pickupTime = "2027-03-01T08:30:00Z",
            status = BookingStatus.started))
        assertEquals("b1", booking.bookingId)
        assertEquals(BookingStatus2.ASSIGNING_DRIVER, booking.status)
        // The comparison is made on instants, so it holds in whatever zone the mapper builds
        // pickupDate.
        assertEquals(ZonedDateTime.parse("2027-03-01T08:30:00Z").toInstant(), booking.pickupDate?.toInstant())
    }
}
