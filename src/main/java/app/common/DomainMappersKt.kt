package app.common

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.crossstreetcars.passengerapp.R
import com.google.gson.JsonParser
import com.google.gson.internal.bind.util.ISO8601Utils
import com.belronex.core.data.model.BelroNexApiErrorResponse
import com.belronex.core.data.model.auth.DataBusinessSolutionClaims
import com.belronex.core.data.model.auth.DataLegacyBusinessClaims
import com.belronex.core.data.model.auth.DataPersonalClaims
import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.BookingDriver
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.booking.network.BookingPayment
import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.core.data.model.booking.network.BookingStatus
import com.belronex.core.data.model.booking.network.BookingVehicle
import com.belronex.core.data.model.booking.network.BookingWaitingType
import com.belronex.core.data.model.booking.network.CreateBookingRequestBody
import com.belronex.core.data.model.coordinates.Coordinates
import com.belronex.core.data.model.coupon.Coupon
import com.belronex.core.data.model.coupon.CouponDiscountBase
import com.belronex.core.data.model.offer.Offer
import com.belronex.core.data.model.payment.CreditCard
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.belronex.core.data.model.payment.GooglePay
import com.belronex.core.data.model.payment.PaymentMethod
import com.belronex.core.data.model.user.User
import com.belronex.core.data.model.usersettings.Tip
import com.belronex.core.data.model.usersettings.TipBase
import com.belronex.core.domain.model.address.DomainAddress
import app.base.ErrorEvent
import app.domain.model.BookingCreateRequest
import app.domain.account.AccountType
import app.domain.account.DomainAccount
import app.domain.address.DomainAddressSuggestion
import app.domain.auth.AuthAccountType
import app.booking.core.model.BookingStatus2
import app.booking.core.model.BookingStatus3
import app.booking.core.model.DeliveryType2
import app.booking.core.model.DomainBooking
import app.booking.core.model.DomainDriver
import app.booking.core.model.Offer2
import app.booking.core.model.Vehicle
import app.core.domain.model.geo.coordinates.Coordinates as GeoCoordinates
import app.domain.model.coupon.Coupon2
import app.domain.model.coupon.CouponType
import app.common.core.model.payment.BusinessAccountPaymentMethod
import app.common.core.model.payment.CardDetails
import app.common.core.model.payment.CashPaymentMethod
import app.common.core.model.payment.GooglePayPaymentMethod
import app.common.core.model.payment.Ic2AccountPaymentMethod
import app.domain.model.tip.DomainTip
import app.domain.model.tip.TipType
import app.domain.model.UserProfile
import app.common.core.usecase.creditcard.GetCreditCardBrandUseCase
import app.common.core.usecase.creditcard.GetCreditCardBrandUseCaseImpl
import app.common.core.usecase.provided.ProvidedUseCase
import app.common.core.usecase.provided.ProvidedUseCaseImpl
import app.common.di.module.AnalyticsModule
import app.common.di.module.FormatterModule
import app.common.di.module.UseCaseModule
import app.common.error.AppError
import app.common.formatter.CapitalizeStringFormatter
import app.common.formatter.CapitalizeStringFormatterImpl
import app.common.result.DataResult
import app.ui.state.SeatType
import app.ui.dialog.DialogBuilder
import kotlinx.coroutines.delay
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.io.IOException
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parse JWT access token claims to Use Case response.
 */
fun String?.parseAuthClaims(): DomainAccount? =
    this
        ?.split(".")
        ?.takeIf { it.size == 3 }
        ?.let { jwtParts ->
            // the claims are the URL-safe Base64 payload of the token
            String(Base64.decode(jwtParts[1], Base64.URL_SAFE), Charsets.UTF_8)
        }
        ?.let { decodedClaims ->
            JsonParser().parse(decodedClaims).asJsonObject
        }
        ?.let { parsedClaims ->
            when (parsedClaims.get("acr")?.asString) {
                "urn:belronex:ic2:account:password" ->
                    DataLegacyBusinessClaims(
                        acr = parsedClaims.get("acr")?.asString,
                        at_hash = parsedClaims.get("at_hash")?.asString,
                        aud = parsedClaims.get("aud")?.asJsonArray?.map { it.asString },
                        auth_time = parsedClaims.get("auth_time")?.asLong,
                        exp = parsedClaims.get("exp")?.asLong,
                        iat = parsedClaims.get("iat")?.asLong,
                        iss = parsedClaims.get("iss")?.asString,
                        jti = parsedClaims.get("jti")?.asString,
                        nonce = parsedClaims.get("nonce")?.asString,
                        rat = parsedClaims.get("rat")?.asLong,
                        sid = parsedClaims.get("sid")?.asString,
                        sub = parsedClaims.get("sub")?.asString,
                        name = parsedClaims.get("name")?.asString,
                        given_name = parsedClaims.get("given_name")?.asString,
                        family_name = parsedClaims.get("family_name")?.asString,
                        phone_number = parsedClaims.get("phone_number")?.asString,
                        acc_name = parsedClaims.get("acc_name")?.asString,
                        acc_number = parsedClaims.get("acc_number")?.asString,
                        acc_reference = parsedClaims.get("acc_reference")?.asString
                    )
                "urn:belronex:otp:email" ->
                    DataBusinessSolutionClaims(
                        acr = parsedClaims.get("acr")?.asString,
                        at_hash = parsedClaims.get("at_hash")?.asString,
                        aud = parsedClaims.get("aud")?.asJsonArray?.map { it.asString },
                        auth_time = parsedClaims.get("auth_time")?.asLong,
                        exp = parsedClaims.get("exp")?.asLong,
                        iat = parsedClaims.get("iat")?.asLong,
                        iss = parsedClaims.get("iss")?.asString,
                        jti = parsedClaims.get("jti")?.asString,
                        nonce = parsedClaims.get("nonce")?.asString,
                        rat = parsedClaims.get("rat")?.asLong,
                        sid = parsedClaims.get("sid")?.asString,
                        sub = parsedClaims.get("sub")?.asString,
                        name = parsedClaims.get("name")?.asString,
                        given_name = parsedClaims.get("given_name")?.asString,
                        family_name = parsedClaims.get("family_name")?.asString,
                        phone_number = parsedClaims.get("phone_number")?.asString,
                        cname = parsedClaims.get("cname")?.asString,
                        email = parsedClaims.get("email")?.asString
                    )
                else ->
                    DataPersonalClaims(
                        acr = parsedClaims.get("acr")?.asString,
                        at_hash = parsedClaims.get("at_hash")?.asString,
                        aud = parsedClaims.get("aud")?.asJsonArray?.map { it.asString },
                        auth_time = parsedClaims.get("auth_time")?.asLong,
                        exp = parsedClaims.get("exp")?.asLong,
                        iat = parsedClaims.get("iat")?.asLong,
                        iss = parsedClaims.get("iss")?.asString,
                        jti = parsedClaims.get("jti")?.asString,
                        nonce = parsedClaims.get("nonce")?.asString,
                        rat = parsedClaims.get("rat")?.asLong,
                        sid = parsedClaims.get("sid")?.asString,
                        sub = parsedClaims.get("sub")?.asString,
                        name = parsedClaims.get("name")?.asString,
                        given_name = parsedClaims.get("given_name")?.asString,
                        family_name = parsedClaims.get("family_name")?.asString,
                        phone_number = parsedClaims.get("phone_number")?.asString,
                        email = parsedClaims.get("email")?.asString,
                        email_verified = parsedClaims.get("email_verified")?.asBoolean
                    )
            }
        }
        .let {
            // The chain above splits the token on dots and needs exactly three parts, or the
            // result is null. It decodes the middle part as URL-safe Base64 JSON and picks the
            // claims type from the "acr" value: the two listed values give the two business types,
            // and any other value, including a missing one, gives personal claims. Malformed
            // Base64 or JSON is not caught, so the exception reaches the caller. This step then
            // needs a "sub" claim for the account id, and returns null without one. The account
            // name comes from acc_name, cname or phone_number depending on the type.
            when (it) {
                is DataLegacyBusinessClaims ->
                    it.sub
                        ?.let { accountId ->
                            DomainAccount(
                                id = accountId,
                                type = AccountType.LEGACY_BUSINESS,
                                name = it.acc_name,
                                number = it.acc_number,
                                reference = it.acc_reference,
                                userName = it.name
                            )
                        }
                is DataBusinessSolutionClaims ->
                    it.sub
                        ?.let { accountId ->
                            DomainAccount(
                                id = accountId,
                                type = AccountType.BUSINESS_SOLUTION,
                                name = it.cname,
                                userName = it.name
                            )
                        }
                is DataPersonalClaims ->
                    it.sub
                        ?.let { accountId ->
                            DomainAccount(
                                id = accountId,
                                type = AccountType.PERSONAL,
                                name = it.phone_number,
                                userName = it.name
                            )
                        }
                else -> null
            }
        }

/**
 * Keeps only Google Pay and credit card entries, so every other payment kind is dropped. The
 * filter also makes the CreditCard cast in the else branch always succeed. Input order is kept.
 */
fun List<PaymentMethod>.toDomainPaymentMethods(): List<DomainPaymentMethod> =
    this
        .filter { it is GooglePay || it is CreditCard }
        .map { paymentMethod ->
            when (paymentMethod) {
                is GooglePay -> GooglePayPaymentMethod()
                else -> (paymentMethod as CreditCard).let {
                    // The brand is matched case-insensitively, so "VISA" becomes VISA and an
                    // unlisted brand such as "jcb" becomes UNKNOWN. A null brand also becomes
                    // UNKNOWN.
                    CardDetails(
                        id = it.id,
                        number = it.number,
                        expiryMonth = it.expiration.month,
                        expiryYear = it.expiration.year,
                        type = it.brand?.let { type ->
                            when (type.lowercase(Locale.ROOT)) {
                                "mastercard" -> DomainPaymentMethodType.MASTERCARD
                                "amex" -> DomainPaymentMethodType.AMEX
                                "visa" -> DomainPaymentMethodType.VISA
                                "discover" -> DomainPaymentMethodType.DISCOVER
                                else -> DomainPaymentMethodType.UNKNOWN
                            }
                        } ?: DomainPaymentMethodType.UNKNOWN
                    )
                }
            }
        }

/**
 * If Service return more than one error, only pick the first one.
 */
fun BelroNexApiErrorResponse.toAppError(): AppError =
    errors?.getOrNull(0)
        ?.let { apiError ->
            AppError(
                message = apiError.message,
                statusCode = apiError.code
            )
        }
        ?: AppError(message = "Failed to map BelroNexApiErrorResponse to AppError")

/**
 * Null input gives null. Only the Google Pay and card branches pass the method id on to the
 * booking payment.
 */
fun DomainPaymentMethod?.toBookingPayment(): BookingPayment? =
    this?.let {
        when (it.paymentMethodType) {
            DomainPaymentMethodType.CASH -> BookingPayment(
                type = BookingPaymentType.cash
            )
            DomainPaymentMethodType.IC2_ACCOUNT -> BookingPayment(
                type = BookingPaymentType.IC2Account
            )
            // Both kinds of business account are sent to the service as the same business account
            // payment type.
            DomainPaymentMethodType.BUSINESS_ACCOUNT, DomainPaymentMethodType.BUSINESS_SOLUTION -> BookingPayment(
                type = BookingPaymentType.businessAccount
            )
            // Card types such as VISA, MASTERCARD and UNKNOWN are not listed, so they fall through
            // to the else branch and become a credit card payment carrying the stored method id.
            DomainPaymentMethodType.GOOGLE_PAY -> BookingPayment(
                type = BookingPaymentType.googlePay,
                paymentMethodId = it.id
            )
            else -> BookingPayment(
                type = BookingPaymentType.creditCard,
                paymentMethodId = it.id
            )
        }
    }

/**
 * Copies only the description and coordinates from the suggestion, and any other suggestion data
 * is not carried over.
 */
fun toDomainAddressFromSuggestion(domainAddressSuggestion: DomainAddressSuggestion) =
    DomainAddress(
        description = domainAddressSuggestion.description,
        coordinates = domainAddressSuggestion.coordinates
    )

/**
 * The etag becomes the version only when it parses as an integer, so a non-numeric etag gives
 * null. Dates are parsed with no time zone, so a value that is not ISO 8601 is read as GMT. A date
 * that cannot be parsed becomes null. The driver's presence is passed to the status mapping
 * because a started booking means different things with and without a driver.
 */
fun toDomainBooking(booking: Booking): DomainBooking =
    DomainBooking(
        version = booking.etag?.toIntOrNull(),
        bookingId = booking.id,
        offer = booking.offer.toDomainOffer(),
        createdDate = parseDate(booking.createdAt, null)?.toZonedDateTime(),
        pickupDate = parseDate(booking.pickupTime, null)?.toZonedDateTime(),
        status = booking.status.toBookingState(hasDriver = booking.driver != null),
        pickup = booking.origin.toDomainAddress(),
        destination = booking.destination.toDomainAddress(),
        driver = booking.driver.toDomainDriver(booking.contactPhoneNumber),
        vehicle = booking.vehicle.toDomainVehicle(),
        etaMinutes = booking.estimatedTimeArrival,
        paymentMethod = booking.payment?.let { payment ->
            when (payment.type) {
                // The cash, IC2 account and business account methods carry no payment method id,
                // which matches what toBookingPayment sends for them.
                BookingPaymentType.cash -> CashPaymentMethod()
                BookingPaymentType.IC2Account -> Ic2AccountPaymentMethod()
                BookingPaymentType.businessAccount -> BusinessAccountPaymentMethod()
                // Google Pay and the card fallback keep the service's payment method id. An
                // unknown payment type is treated as a card.
                BookingPaymentType.googlePay -> GooglePayPaymentMethod(
                    payment.paymentMethodId
                )
                else -> CardDetails(payment.paymentMethodId)
            }
        },
        tip = booking.tip?.let { belroNexApiTip ->
            belroNexApiTip.value?.let { tipValue ->
                DomainTip(
                    amount = tipValue.toDouble(),
                    type = belroNexApiTip.base.toDomainTipBase()
                )
            }
        },
        notes = booking.notes,
        waitingType = booking.waitingTime?.type.toDomainWaitingType(),
        waitingTime = booking.waitingTime?.value
    )

fun toCreateBookingRequest(domainBooking: DomainBooking): BookingCreateRequest =
    BookingCreateRequest(
        requestBody = CreateBookingRequestBody(
            offerId = domainBooking.offer?.id,
            origin = domainBooking.pickup.toBookingLocation(),
            destination = domainBooking.destination.toBookingLocation(),
            pickupTime = domainBooking.pickupDate?.toDate(),
            notes = domainBooking.notes,
            payment = domainBooking.paymentMethod.toBookingPayment(),
            tip = domainBooking.tip.toTip(),
            couponIds = domainBooking.coupon?.let { listOf(it.id) },
            fields = domainBooking.fields?.let { formFields ->
                if (formFields.fields.isNotEmpty()) {
                    // Fields with a null value are left out. When every field is null the result
                    // is an empty map rather than null. If an id repeats, toMap keeps the last
                    // value.
                    val mappedFormFieldValue =
                        formFields.fields
                            .filter { it.value != null }
                            .map {
                                it.id to it.value!!
                            }
                            .toMap()

                    mappedFormFieldValue
                } else {
                    // A field list that is present but empty is sent as null, the same as having
                    // no fields at all.
                    null
                }
            }
        )
    )

/**
 * Folds the service's detailed statuses into the app's smaller set of states. A null status or any
 * status not listed becomes UNKNOWN.
 */
fun BookingStatus?.toBookingState(hasDriver: Boolean): BookingStatus2 =
    when (this) {
        null -> BookingStatus2.UNKNOWN
        BookingStatus.authorised,
        BookingStatus.queued,
        BookingStatus.priority,
        BookingStatus.expiring -> BookingStatus2.ASSIGNING_DRIVER
        // A started booking counts as picking up only once a driver is attached. Without a driver
        // it still shows as assigning a driver.
        BookingStatus.started -> if (hasDriver) {
            BookingStatus2.PICKING_UP
        } else {
            BookingStatus2.ASSIGNING_DRIVER
        }
        BookingStatus.onLocation -> BookingStatus2.ARRIVED_AT_PICKUP
        BookingStatus.dispatched,
        BookingStatus.clear -> BookingStatus2.DROPPING_OFF
        // No-show, both denial reasons, cancellation and a failed match all appear to the user as
        // cancelled.
        BookingStatus.noShow,
        BookingStatus.deniedByDriver,
        BookingStatus.deniedBySystem,
        BookingStatus.cancelled,
        BookingStatus.matchFailed -> BookingStatus2.CANCELLED
        // Removed and deletion-pending bookings are grouped with completed ones.
        BookingStatus.completed,
        BookingStatus.completedStoredFare,
        BookingStatus.removed,
        BookingStatus.deletionPending -> BookingStatus2.COMPLETED
        else -> BookingStatus2.UNKNOWN
    }

/**
 * Null coordinates give null. Otherwise only latitude and longitude are copied into the geo type.
 */
fun Coordinates?.toGeoCoordinates() =
    this
        ?.let { coordinates ->
            GeoCoordinates(
                latitude = coordinates.latitude,
                longitude = coordinates.longitude
            )
        }

/**
 * Coupons without an id are dropped. A start or expiry date that is not ISO 8601 is read in the
 * device's default time zone, unlike booking dates, which fall back to GMT.
 */
fun List<Coupon>.toDomainCoupons(): List<Coupon2> =
    mapNotNull { coupon ->
        coupon.id
            ?.let { id ->
                Coupon2(
                    id = id,
                    code = coupon.code,
                    name = coupon.displayName,
                    validFrom = parseDate(coupon.startDate, TimeZone.getDefault().id)?.toZonedDateTime(),
                    validTo = parseDate(coupon.expirationDate, TimeZone.getDefault().id)?.toZonedDateTime(),
                    value = coupon.discount?.value?.toDouble(),
                    type = coupon.discount?.base?.let {
                        // Both discount bases are listed, so this when needs no else branch. A
                        // missing discount leaves both value and type null.
                        when (it) {
                            CouponDiscountBase.currency -> CouponType.CURRENCY
                            CouponDiscountBase.percentage -> CouponType.PERCENTAGE
                        }
                    },
                    fleetId = coupon.fleetId,
                    fleetName = coupon.fleetName
                )
            }
    }

/**
 * The phone number comes from the booking's contact number instead of the driver record. The
 * driver's current position goes through the same location mapping as pickup and destination.
 */
fun BookingDriver?.toDomainDriver(driverContactNumber: String?) =
    this
        ?.let { belroNexApiDriver ->
            DomainDriver(
                id = belroNexApiDriver.id,
                name = belroNexApiDriver.name,
                license = belroNexApiDriver.license,
                pictureUrl = belroNexApiDriver.pictureUrl,
                currentPosition = belroNexApiDriver.currentPosition.toDomainAddress(),
                phoneNumber = driverContactNumber
            )
        }

/**
 * Missing fields get defaults: an empty id and name and zero seats. The vehicle type is matched by
 * label against only the first two SeatType constants, and any other label or a missing one
 * becomes REGULAR.
 */
fun Offer?.toDomainOffer() =
    this
        ?.let { belroNexApiOffer ->
            Offer2(
                id = belroNexApiOffer.id ?: "",
                name = belroNexApiOffer.name.orEmpty(),
                seats = belroNexApiOffer.properties?.seats ?: 0,
                vehicleType = SeatType.values()
                    .take(2)
                    .firstOrNull { seatType ->
                        belroNexApiOffer.properties?.vehicleType == seatType.label
                    } ?: SeatType.REGULAR, // default to regular
                eta = belroNexApiOffer.eta?.duration,
                fleetId = belroNexApiOffer.fleetId
            )
        }

/**
 * Null gives null, and each of the two bases maps to the tip type of the same name.
 */
fun TipBase?.toDomainTipBase(): TipType? =
    this?.let {
        when (this) {
            TipBase.currency -> TipType.CURRENCY
            TipBase.percentage -> TipType.PERCENTAGE
        }
    }

/**
 * A missing id or name part becomes an empty string. The communication language is read as a BCP
 * 47 language tag, for example "fr-CA" gives a French-Canada locale.
 */
fun toDomainUser(user: User): UserProfile =
    UserProfile(
        id = user.id ?: "",
        firstName = user.givenName ?: "",
        lastName = user.familyName ?: "",
        email = user.email.orEmpty(),
        phoneNumber = user.phone.orEmpty(),
        analyticsId = user.analyticsId,
        emailVerified = user.emailVerified,
        locale = user.communicationLanguage?.let { Locale.forLanguageTag(it) }
    )

/**
 * Only the two listed waiting types map to a state. A null or any other value gives null.
 */
fun BookingWaitingType?.toDomainWaitingType(): BookingStatus3? {
    return when (this) {
        BookingWaitingType.confirmation -> BookingStatus3.WAITING_CONFIRMATION
        BookingWaitingType.inPlace -> BookingStatus3.ASSIGNING_DRIVER
        else -> null
    }
}

/**
 * The amount is narrowed from Double to Float for the request body, and the type is mapped back
 * through toTipBase.
 */
fun DomainTip?.toTip(): Tip? =
    this?.let { Tip(it.amount.toFloat(), it.type.toTipBase()) }

fun TipType?.toTipBase(): TipBase? =
    this?.let {
        when (this) {
            TipType.CURRENCY -> TipBase.currency
            TipType.PERCENTAGE -> TipBase.percentage
        }
    }

/**
 * Parses an ISO 8601 date first and falls back to a plain "yyyy-MM-dd'T'HH:mm:ss" pattern
 * in the given time zone (GMT when none is given).
 */
fun parseDate(date: String?, timeZone: String?): Date? =
    date?.let {
        // The ISO 8601 parser is tried first, and it reads any offset written in the string, for
        // example "2021-03-04T10:00:00Z".
        try {
            ISO8601Utils.parse(it, ParsePosition(0))
        } catch (ex: ParseException) {
            // The fallback pattern has no offset, so a string like "2021-03-04T10:00:00" is read
            // in the given zone. An unknown zone id makes TimeZone fall back to GMT.
            try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).also { format ->
                    format.timeZone = TimeZone.getTimeZone(timeZone ?: "GMT")
                }.parse(it)
            } catch (ex: ParseException) {
                // A string that neither format can parse gives null, as does a null input.
                null
            }
        }
    }

/**
 * This provider and the two below build a new implementation instance on every call.
 */
fun provideCapitalizeStringFormatter(module: FormatterModule): CapitalizeStringFormatter =
    CapitalizeStringFormatterImpl()

fun provideGetCreditCardBrandUseCase(module: UseCaseModule): GetCreditCardBrandUseCase =
    GetCreditCardBrandUseCaseImpl()

fun provideUseCase(module: UseCaseModule): ProvidedUseCase =
    ProvidedUseCaseImpl()

fun provideTracker(
    module: AnalyticsModule,
    appId: String,
    emitter: com.snowplowanalytics.snowplow.tracker.Emitter,
    application: Application
): com.snowplowanalytics.snowplow.tracker.Tracker {
    // Builds the Snowplow tracker from the given emitter and application id, and the steps below
    // configure the builder before the single init call.
    val builder = com.snowplowanalytics.snowplow.tracker.Tracker.TrackerBuilder(emitter, "", appId, application)
    builder.mobileContext(true)
    builder.screenviewEvents(true)
    builder.screenContext(true)
    builder.base64(true)
    builder.sessionContext(true)
    builder.geoLocationContext(true)
    // Lifecycle events, crash reporting and tracker diagnostics are turned off. The contexts and
    // screen view events above are turned on.
    builder.lifecycleEvents(false)
    builder.applicationCrash(false)
    builder.trackerDiagnostic(false)
    // The subject is built with the builder's defaults, so no user-specific values are set here.
    builder.subject(com.snowplowanalytics.snowplow.tracker.Subject.SubjectBuilder().build())
    return com.snowplowanalytics.snowplow.tracker.Tracker.init(builder.build())
}

/**
 * Removes all whitespace and hyphens, for example "1234 5678-9012" becomes "123456789012".
 */
fun String.removeSpacesAndDashes(): String =
    replace(Regex("\\s|-"), "")

/**
 * Runs [block] up to [times] times. A successful result is returned at once; after a failed
 * result or an [IOException] the call waits and the delay grows by [factor] up to [maxDelay].
 * The last attempt is returned as it is.
 */
suspend fun retryWithBackoff(
    times: Int,
    initialDelay: Long,
    maxDelay: Long,
    factor: Double,
    block: suspend () -> DataResult
): DataResult {
    // Worked example: with times 5, initialDelay 100, factor 2.0 and maxDelay 1000, the waits
    // between tries are 100, 200, 400 and 800 ms, and then the fifth call runs.
    var currentDelay = initialDelay
    // Leaves the last attempt out of the loop, so its result or its IOException reaches the
    // caller. With times of 1 or less the loop does not run and block is called once.
    repeat(times - 1) {
        try {
            when (val result = block()) {
                is DataResult.Success -> return result
                is DataResult.Error -> Unit
            }
        } catch (e: IOException) {
            // retried after the delay
        }
        // Reached after an error result or an IOException. Any other exception is not caught and
        // ends the retries.
        delay(currentDelay)
        // The growth is capped, so with maxDelay 1000 a delay of 800 times 2.0 becomes 1000
        // instead of 1600.
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }
    // Runs the last attempt without a catch, so it returns whatever this call gives.
    return block()
}

/**
 * Returns null when either argument is null. It also returns null when block itself returns null,
 * so callers cannot tell the two cases apart.
 */
fun <T1, T2, R> letIfBothNotNull(first: T1?, second: T2?, block: (T1, T2) -> R): R? =
    if (first != null && second != null) block(first, second) else null

/**
 * Same rule as letIfBothNotNull, for a block that suspends.
 */
suspend fun <T1, T2, R> letIfBothNotNullSuspending(
    first: T1?,
    second: T2?,
    block: suspend (T1, T2) -> R
): R? =
    if (first != null && second != null) block(first, second) else null

/**
 * Computes the initial great-circle bearing from this point to the destination, in degrees
 * clockwise from north. A null destination gives null.
 */
fun GeoCoordinates.calculateBearing(destination: GeoCoordinates?): Double? =
    destination?.let {
        val startLatitude = latitude * Math.PI / 180.0
        val startLongitude = longitude * Math.PI / 180.0
        val endLatitude = it.latitude * Math.PI / 180.0
        val deltaLongitude = it.longitude * Math.PI / 180.0 - startLongitude
        // y and x are the east and north parts of the direction. For example, from (0, 0) to (0,
        // 1) y is positive and x is 0, so atan2 gives 90, due east.
        val y = Math.cos(endLatitude) * Math.sin(deltaLongitude)
        val x = Math.sin(endLatitude) * Math.cos(startLatitude) -
                Math.cos(deltaLongitude) * (Math.cos(endLatitude) * Math.sin(startLatitude))
        // atan2 returns a value from -180 to 180. The step below maps a westward -90 to 270.
        val bearing = Math.atan2(y, x) * 180 / Math.PI
        // normalise to 0..360 degrees
        (bearing + 360) % 360
    }

/**
 * True only when at least one activity can resolve the intent, so callers can check before
 * starting it.
 */
fun Context.canHandleIntent(intent: Intent): Boolean =
    intent.resolveActivity(packageManager) != null

/**
 * Uses the OK string when the event has no positive button text. Each action is wrapped in a
 * lambda, so a null action does nothing when its button is pressed or the dialog closes.
 */
fun Context.showErrorDialog(errorEvent: ErrorEvent) {
    DialogBuilder(
        this,
        errorEvent.message,
        errorEvent.title,
        errorEvent.negativeButtonText,
        errorEvent.positiveButtonText ?: R.string.dialog_button_ok,
        { errorEvent.positiveAction?.invoke() },
        { errorEvent.negativeAction?.invoke() },
        { errorEvent.dismissAction?.invoke() },
        { errorEvent.cancelAction?.invoke() }
    ).show()
}

/**
 * Converts through the instant, so the zone only affects how the value is shown, not the moment it
 * stands for.
 */
fun ZonedDateTime.toDate(): Date =
    DateTimeUtils.toDate(this.toInstant())

/**
 * With no zone id the device's default zone is used. An invalid id makes ZoneId.of throw.
 */
fun Date.toZonedDateTime(
    zoneId: String? = null
): ZonedDateTime =
    Instant.ofEpochMilli(time)
        .let { instant ->
            ZonedDateTime.ofInstant(
                instant,
                zoneId?.let { id ->
                    ZoneId.of(id)
                } ?: ZoneId.systemDefault()
            )
        }

/**
 * Puts a comma between every character, for example "abc" gives "a,b,c". Null gives an empty
 * result.
 */
fun String?.toCommaSeparatedCharacters(): String =
    this?.map { it }?.joinToString(",") ?: ""

/**
 * Draws the view off screen into a bitmap of its own size. It does this without a parent layout
 * pass, which suits views that were never attached.
 */
fun View.generateBitmap(): Bitmap {
    // A measure spec of 0 is UNSPECIFIED for both dimensions, so the view reports the size it
    // wants.
    measure(0, 0)
    // Replaces any existing layout params with FrameLayout params of the measured size.
    layoutParams = FrameLayout.LayoutParams(measuredWidth, measuredHeight)
    // The view must measure to a non-zero width and height, because createBitmap rejects zero
    // dimensions.
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Layout has to follow measure and come before draw, so that children are positioned when the
    // canvas is drawn.
    layout(0, 0, measuredWidth, measuredHeight)
    draw(canvas)
    return bitmap
}

/**
 * Names the language in that language, with the first letter upper-case, for example a French
 * locale gives "Français".
 */
fun Locale.getDisplayLocale(): String =
    this.getDisplayLanguage(this).lowercase(Locale.ROOT).capitalize(Locale.ROOT)

/**
 * Maps every delivery type to its string resource, and the when covers all four constants.
 */
fun getDeliveryTypeLabel(context: Context, deliveryType: DeliveryType2): String =
    when (deliveryType) {
        DeliveryType2.GROCERY -> context.getString(R.string.delivery_form_type_grocery)
        DeliveryType2.PHARMACY -> context.getString(R.string.delivery_form_type_pharmacy)
        DeliveryType2.RESTAURANT -> context.getString(R.string.delivery_form_type_restaurant)
        DeliveryType2.OTHER -> context.getString(R.string.delivery_form_type_other)
    }

/**
 * Returns the BCP 47 tag in lower case, for example "en-GB" becomes "en-gb".
 */
fun Locale.getLanguageTag(): String =
    this.toLanguageTag().lowercase(Locale.ROOT)

fun Uri.getQueryParams(): Map<String, String> {
    // For a repeated name only the value that getQueryParameter returns, the first one, is kept.
    val queryParams = queryParameterNames.associateWith { getQueryParameter(it) }
    // keep only the parameters that have a value
    val result = LinkedHashMap<String, String>()
    for ((key, value) in queryParams) {
        if (value != null) {
            result[key] = value
        }
    }
    return result
}

/**
 * Uses the runtime class's simple name, so subclasses log under their own name.
 */
val Any.TAG: String
    get() = javaClass.simpleName

/**
 * Counts as assigned only in the picking-up, arrived or dropping-off states, and only with a
 * driver or a vehicle attached. ASSIGNING_DRIVER is excluded.
 */
fun DomainBooking.isAssigned(): Boolean {
    val hasAssignedStatus = status != null &&
            (status == BookingStatus2.PICKING_UP ||
                    status == BookingStatus2.ARRIVED_AT_PICKUP ||
                    status == BookingStatus2.DROPPING_OFF)
    // A booking in an assigned state but with neither a driver nor a vehicle still counts as
    // unassigned.
    return (driver != null || vehicle != null) && hasAssignedStatus
}

/**
 * True only for COMPLETED. Cancelled and unknown bookings are false.
 */
fun DomainBooking.isCompleted(): Boolean =
    status != null && status == BookingStatus2.COMPLETED

/**
 * Compares against the fully qualified class name, because javaClass.name includes the package.
 */
fun FragmentManager.isFragmentAlreadyOnStack(className: String): Boolean {
    if (fragments.isNotEmpty()) {
        // The first fragment of this manager is treated as the navigation host, and only its child
        // fragments are inspected.
        val navHostFragment: Fragment? = fragments[0]
        if (navHostFragment != null) {
            val size = navHostFragment.childFragmentManager.fragments.size
            // Only the top child, the last in the list, is compared. An empty child list gives
            // getOrNull(-1), which is null, so the result is false.
            return navHostFragment.childFragmentManager.fragments.getOrNull(size - 1)?.javaClass?.name == className
        }
    }
    return false
}

/**
 * True while the booking is waiting for a driver or in any of the three assigned states.
 * Cancelled, completed and unknown bookings are false.
 */
fun DomainBooking.isInProgress(): Boolean =
    status != null &&
            (status == BookingStatus2.ASSIGNING_DRIVER ||
                    status == BookingStatus2.PICKING_UP ||
                    status == BookingStatus2.ARRIVED_AT_PICKUP ||
                    status == BookingStatus2.DROPPING_OFF)

/**
 * Both business account kinds sign in as the single business auth type.
 */
fun getAuthAccountType(type: AccountType): AuthAccountType =
    when (type) {
        AccountType.PERSONAL -> AuthAccountType.PERSONAL
        AccountType.LEGACY_BUSINESS,
        AccountType.BUSINESS_SOLUTION -> AuthAccountType.BUSINESS
    }

/**
 * Null input gives null. A location becomes an address only when it has a non-empty address text
 * or both coordinates.
 */
fun BookingLocation?.toDomainAddress(): DomainAddress? =
    this
        ?.let { belroNexApiLocation ->
            var coordinates: GeoCoordinates? = null
            // Coordinates are set only when both latitude and longitude are present, and a lone
            // latitude or longitude is dropped.
            letIfBothNotNull(
                belroNexApiLocation.latitude,
                belroNexApiLocation.longitude
            ) { latitude, longitude ->
                coordinates = GeoCoordinates(latitude, longitude)
            }

            when {
                // A location with coordinates but no text still maps to an address whose
                // description is null or empty.
                belroNexApiLocation.address.isNullOrEmpty().not() ||
                        coordinates != null -> {
                    DomainAddress(
                        description = belroNexApiLocation.address,
                        coordinates = coordinates
                    )
                }
                else -> null
            }
        }

/**
 * Null input gives null. The numeric year is turned into text, and the other fields are copied
 * unchanged.
 */
fun BookingVehicle?.toDomainVehicle() =
    this
        ?.let { belroNexApiVehicle ->
            Vehicle(
                id = belroNexApiVehicle.id,
                make = belroNexApiVehicle.make,
                model = belroNexApiVehicle.model,
                year = belroNexApiVehicle.year?.toString(),
                colour = belroNexApiVehicle.colour,
                plate = belroNexApiVehicle.plate,
                licenceRegistration = belroNexApiVehicle.licenceRegistration
            )
        }

fun DomainAddress?.toBookingLocation() =
    this?.let {
        BookingLocation(
            latitude = it.coordinates?.latitude,
            longitude = it.coordinates?.longitude,
            address = it.description
        )
    }
