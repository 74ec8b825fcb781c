/*
 * Declares the navigation actions for the delivery flow: delivery type, pickup and delivery
 * addresses, date and time, payment and its authorization, and confirmation. It inherits
 * handleAction, and its date and time pickers suspend and return a DataState.
 */
package app.navigation

import app.common.result.DataState
import org.threeten.bp.ZonedDateTime as q_2

interface EventFormView : FormActionHandler {

    fun onDeliveryTypeDismissed()

    suspend fun onDeliveryOrderDismissed()

    fun onPickupAddressDismissed()

    fun goToSetDeliveryAddress()

    fun onDeliveryAddressDismissed()

    fun goToDeliveryTypeSelector()

    fun goToSetPickupAddress()

    fun onPaymentDismissed()

    suspend fun onDeliveryConfirmed()

    suspend fun goToDatePicker(currentDate: q_2?, maxDate: q_2?): DataState<q_2>

    /**
     * Both arguments are nullable here, unlike in AddressFormView's version.
     */
    fun goToPaymentAuthorization(paymentMethodId: String?, clientSecret: String?)

    suspend fun goToTimePicker(currentTime: q_2?): DataState<q_2>

    fun goToDateSelection()

    fun goToPaymentSelector()

    fun onPaymentAuthorizationError()

    fun onDateDismissed()

    suspend fun onPaymentAuthorizationDismissed()

    fun goToAddCreditCard()
}
