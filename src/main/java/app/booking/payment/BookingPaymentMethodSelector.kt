/*
 * Applies a chosen payment method to the current booking, but only while that booking is not yet
 * placed. It fetches the booking and sets the method on it in place. When the method can be made
 * the default, it also stores the method's persistable id. It then passes the changed booking to
 * the gateway and returns that call's ViewState.
 */
package app.booking.payment

import app.booking.core.current.BookingResult
import app.common.error.AppError
import app.common.result.ViewState
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.canSetAsDefault
import com.belronex.core.data.model.payment.persistableId
import domain.currentbooking.CurrentBookingGateway
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import usecase.paymentmethod.SelectedPaymentMethodStore

class BookingPaymentMethodSelector(
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    private val updateCurrentBookingUseCase: CurrentBookingGateway,
    private val setCurrentSelectedPaymentMethodIdUseCase: SelectedPaymentMethodStore,
) : PaymentMethodSelector {

    override suspend fun setCurrentSelectedPaymentMethod(paymentMethod: DomainPaymentMethod): ViewState {
        val result = fetchCurrentBookingUseCase()
        if (result !is BookingResult.NotPlacedBooking) {
            // Any other booking result stops here, before the booking or the stored id is changed.
            return ViewState.Error(AppError("Can only set a payment method on a NotPlacedBooking"))
        }

        result.domainBooking.paymentMethod = paymentMethod
        
        if (paymentMethod.canSetAsDefault()) {
            setCurrentSelectedPaymentMethodIdUseCase.saveSelectedPaymentMethodId(
                paymentMethod.persistableId!!,
            )
        }

        // The booking passed here already carries the new payment method set above.
        return updateCurrentBookingUseCase.fetchCurrentBooking(result.domainBooking)
    }
}
