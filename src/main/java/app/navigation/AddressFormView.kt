/*
 * Declares the navigation actions for the address, offer, pickup, date, payment and
 * booking-confirmation screens. It inherits handleAction, so a Destination can be dispatched
 * alongside these direct calls. Suspending members let the caller wait before it continues.
 * goToDatePicker and goToTimePicker hand back the chosen ZonedDateTime, or an error, as a
 * DataState.
 */
package app.navigation

import app.common.result.DataState
import app.common.result.ViewState
import app.domain.model.Destination
import app.domain.model.calendar.CalendarEvent
import app.booking.core.model.DomainFleet
import com.belronex.core.presentation.AddressFieldType
import org.threeten.bp.ZonedDateTime as q_2

interface AddressFormView : FormActionHandler {

    suspend fun dismissAddressAndOffer()

    suspend fun goToAddressFromOffer(fieldType: AddressFieldType, isValid: Boolean)

    fun goToCoupons()

    fun goToOfferList(domainFleet: DomainFleet)

    suspend fun goToDelivery()

    suspend fun goToElnoVia()

    fun goToCustomFields()

    fun goToNotes()

    fun goToDateSelection()

    fun goToPaymentSelector()

    /**
     * callSupport and addToCalendar report their launch outcome synchronously as a ViewState.
     */
    fun callSupport(): ViewState

    suspend fun onBookingConfirmed()

    fun goToCreateFavourite(params: Destination.CreateFavourite)

    fun dismissPaymentSelector()

    fun onBackFromPaymentAuthorizationOnPreAuthError()

    fun onCouponsDismissed()

    /**
     * fieldType is nullable here, unlike in goToAddressFromOffer, so implementations must handle a
     * call that carries no field type.
     */
    suspend fun goToAddressFromPickup(fieldType: AddressFieldType?)

    suspend fun goToDatePicker(currentDate: q_2?, maxDate: q_2?): DataState<q_2>

    suspend fun goToLocationSettings()

    /**
     * Both authorization arguments are non-null here, whereas the version in EventFormView accepts
     * nulls.
     */
    fun goToPaymentAuthorization(paymentMethodId: String, clientSecret: String)

    suspend fun goToPrebookingConfirmationCancellationReasons()

    fun onCustomFieldsDismissed()

    fun onDateDismissed()

    suspend fun goToTimePicker(currentTime: q_2?): DataState<q_2>

    fun onNotesDismissed()

    fun onOfferListDismissed()

    fun addToCalendar(event: CalendarEvent): ViewState

    fun goToAddCreditCard()

    fun goToAppSettings()

    suspend fun onBackFromPaymentAuthorizationPressed()

    suspend fun onBackFromPickup()

    suspend fun onBookingConfirmationDismissed()

    suspend fun onFavSelectedFromPickup()

    fun goToOfferScreenFromAddress()

    suspend fun onOfferScreenDismissed()

    fun goToOfferScreenFromPickup()

    suspend fun dismissAddressFromOffer()

    suspend fun dismissAddressFromPickup()
}
