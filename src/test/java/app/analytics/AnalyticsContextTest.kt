/*
 * Checks the custom context that two tracking use cases attach to an event, by giving each a
 * service that records every event's context.
 */
package app.analytics

import android.net.Uri
import app.analytics.track.TrackBookingOfferAnalyticsEventUseCaseImpl
import app.analytics.track.TrackDeepLinkAnalyticsEventUseCaseImpl
import app.booking.core.model.DomainBooking
import app.common.core.model.payment.CashPaymentMethod
import app.domain.model.DomainFareType
import app.domain.model.Fare
import app.local.booking.InMemoryBookingDataSource
import app.local.fare.InMemoryFareDataSource
import app.common.result.DataState
import app.domain.model.UserProfile
import app.intent.params.IntentUriSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsContextTest {

    /** Keeps what reaches the analytics service, with the context it had then. */
    private class RecordingService : AnalyticsService {
        /**
         * Holds one entry per tracked event, in call order, so single() and last() below pick out
         * each call.
         */
        val contexts = mutableListOf<SchemaPayload?>()
        override suspend fun trackEvent(event: TrackingEvent) { contexts += event.customContext }
        override suspend fun setUser(user: UserProfile?) = Unit
        override suspend fun flush() = Unit
    }

    @Test
    fun `a deep link adds its host, path and escaped query as the event's context`() = runBlocking {
        val service = RecordingService()
        // The query holds & and angle brackets, so its escaping shows in the context.
        val link = Uri.parse("passenger://elnovia/ride/now?bookingId=7&a=<b>")
        // The use case is invoked as a function with the event, and its Uri source always returns
        // the link above.
        TrackDeepLinkAnalyticsEventUseCaseImpl(object : IntentUriSource {
            override fun getUri() = DataState.Success(link)
        }, service)(object : TrackingEvent("deep_link_opened", "launcher") {})

        // single() fails the test unless exactly one event was tracked.
        val context = service.contexts.single()!!
        assertEquals("iglu:com.belronex/deeplink/jsonschema/1-0-0", context.schemaKey)
        // Host and path are split out of the URI, and the query's & < > come back as the entities
        // &amp; &lt; &gt;.
        assertEquals(mapOf("flow_name" to "elnovia", "path" to "ride/now",
            "parameters" to "bookingId=7&amp;a=&lt;b&gt;"), context.data)
    }

    @Test
    fun `the booking offer adds the fare in cents, its type and the payment type`() = runBlocking {
        val service = RecordingService()
        // The amount asserted below, 1250, is the first value, 12.5, in cents.
        val fare = InMemoryFareDataSource().apply { saveRide(Fare(12.5, 13.0, DomainFareType.FIXED)) }
        val booking = InMemoryBookingDataSource().apply {
            // A cash payment method gives the payment_type "cash".
            saveProfile(DomainBooking(paymentMethod = CashPaymentMethod()))
        }
        TrackBookingOfferAnalyticsEventUseCaseImpl(fare, booking, service)(object : TrackingEvent("offer_confirmed", "offer") {})

        val context = service.contexts.single()!!
        assertEquals("iglu:com.belronex/booking_creation/jsonschema/1-0-2", context.schemaKey)
        // The FIXED type is reported as FIXED_FARE, and the amount is an Int.
        assertEquals(mapOf("fare_estimator_amount" to 1250, "fare_estimator_type" to "FIXED_FARE", "payment_type" to "cash"),
            context.data)

        // In doubles 19.99 × 100 is 1998.9999999999998, so a conversion that truncates would give
        // 1998; the expected 1999 needs rounding.
        val notExactInBinary = InMemoryFareDataSource().apply { saveRide(Fare(19.99, 21.0, DomainFareType.FIXED)) }
        // The same booking and service are used, so the new context is appended and read with
        // last().
        TrackBookingOfferAnalyticsEventUseCaseImpl(notExactInBinary, booking, service)(object : TrackingEvent("offer_confirmed", "offer") {})
        assertEquals(1999, service.contexts.last()!!.data["fare_estimator_amount"])
    }
}
