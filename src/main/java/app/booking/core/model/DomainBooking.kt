/*
 * Holds one booking as a data class in which every property is nullable and defaults to null, so a
 * booking can be built from whatever is known and filled in later. Most properties are var and can
 * be set in place, but createdDate, driver, vehicle, price and tip are val and change only through
 * copy().
 */
package app.booking.core.model

import app.domain.model.coupon.Coupon2
import app.domain.form.FormFields
import app.domain.model.tip.DomainTip
import org.threeten.bp.ZonedDateTime as Date2
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.domain.model.address.DomainAddress

/**
 * equals and hashCode cover every property, vars included, so setting a field changes both.
 * waitingType is a BookingStatus3, not a BookingStatus2 like status.
 */
data class DomainBooking(
    var version: Int? = null,
    var bookingId: String? = null,
    var offer: Offer2? = null,
    val createdDate: Date2? = null,
    var pickupDate: Date2? = null,
    var status: BookingStatus2? = null,
    var pickup: DomainAddress? = null,
    var destination: DomainAddress? = null,
    val driver: DomainDriver? = null,
    val vehicle: Vehicle? = null,
    var etaMinutes: Int? = null,
    val price: Double? = null,
    var paymentMethod: DomainPaymentMethod? = null,
    val tip: DomainTip? = null,
    var fields: FormFields? = null,
    var notes: String? = null,
    var deliveryInfo: DomainDeliveryInfo? = null,
    var deliveryType: DeliveryType2? = null,
    var waitingType: BookingStatus3? = null,
    var waitingTime: Int? = null,
    var coupon: Coupon2? = null
)
