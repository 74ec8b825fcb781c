package app.payment.usecase.selection

import app.common.core.model.payment.BusinessAccountPaymentMethod
import app.common.core.model.payment.CashPaymentMethod
import app.common.getStringPreference
import app.common.core.model.payment.CardDetails
import app.common.result.DataState
import app.common.result.ViewState
import app.payment.repository.PaymentDataSource
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.persistableId
import preferences.PreferencesStore
import usecase.paymentmethod.SelectedPaymentMethodStoreImpl

/**
 * The user's payment methods (cash, or a business account's own account, then the cards and Google
 * Pay from the repository) with the one saved as selected, if it is among them; and the deletion of
 * a card.
 */
class PaymentMethodsWithSelection(
    val paymentMethods: List<DomainPaymentMethod>,
    val selectedPaymentMethod: DomainPaymentMethod?
)

class FetchPaymentMethodsWithSelectionUseCase(
    private val paymentRepository: PaymentDataSource,
    private val preferencesStore: PreferencesStore,
    private val isBusinessAccount: () -> Boolean = { false }
) {
    suspend fun fetchPaymentMethods(): DataState<PaymentMethodsWithSelection> =
        when (val result = paymentRepository.getPaymentMethods()) {
            is DataState.Success -> {
                val methods = listOf(if (isBusinessAccount()) BusinessAccountPaymentMethod() else CashPaymentMethod()) + result.data
                val selectedId = (preferencesStore.getStringPreference(
                    SelectedPaymentMethodStoreImpl.KEY_SELECTED_PAYMENT_METHOD_ID
                ) as? DataState.Success)?.data
                DataState.Success(PaymentMethodsWithSelection(methods, methods.firstOrNull {
                    selectedId != null && it.persistableId == selectedId
                }))
            }
            is DataState.Error -> result
        }

    suspend fun deleteCard(card: CardDetails): ViewState = paymentRepository.deletePaymentMethod(card)
}
