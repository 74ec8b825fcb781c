/*
 * Abstract base for the payment method list screen. fetchPaymentMethods fills paymentMethods and
 * selectedPaymentMethod from the use case. updateListLiveData then turns them into row models
 * published through itemsLiveData, while hasSelectionLiveData drives the Done option in
 * viewStateLiveData. Row callbacks for selection, long press and adding a card call back into this
 * view model. selectTab(2) is called before loading or deleting, and selectTab(0) only after a
 * successful fetch.
 */
package app.payments.methods

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.crossstreetcars.passengerapp.R
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.getContentDescription
import com.belronex.core.data.model.payment.getLongDisplayText
import app.booking.payment.PaymentMethodSelector
import app.common.Event
import app.common.result.DataState
import app.common.result.ViewState
import app.common.core.model.payment.CardDetails
import app.dialog.ConfirmOption
import app.util.GenericDialogErrorEvent
import app.dialog.TabViewModel
import core.domain.usecase.flag.BooleanUseCase
import app.payment.usecase.selection.FetchPaymentMethodsWithSelectionUseCase
import app.util.getDrawable
import app.util.getPaymentMethodIconRes
import app.util.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class PaymentMethodListViewModel(
    application: Application,
    private val fetchPaymentMethodsWithSelectionUseCase: FetchPaymentMethodsWithSelectionUseCase,
    val setCurrentSelectedPaymentMethodUseCase: PaymentMethodSelector,
    internal val onPaymentMethodSelected: () -> Unit,
    internal val onDismiss: () -> Unit,
    internal val goToAddCreditCard: () -> Unit,
    private val isCashOnlyUseCase: BooleanUseCase<Boolean>,
) : TabViewModel(application) {

    abstract fun prepareList()

    abstract fun navigateBack()

    val itemsLiveData = MutableLiveData<List<PaymentMethodListItem>>()
    /**
     * postValue applies false later on the main thread, so a value set directly before then can be
     * overwritten by it.
     */
    internal val hasSelectionLiveData = MutableLiveData<Boolean>().apply {
        postValue(false)
    }

    /**
     * Each change of the selection flag yields a new ConfirmOption enabled exactly when the flag
     * is true; the mapping only runs while observed.
     */
    val viewStateLiveData: LiveData<ConfirmOption> = Transformations.map(hasSelectionLiveData) {
        ConfirmOption(
            text = getString(R.string.payment_method_screen_done),
            isEnabled = it,
            onSelected = ConfirmSelectedFunction(this)
        )
    }

    /**
     * Cleared and refilled by fetchPaymentMethods; PaymentMethodItemSelectedFunction looks up
     * tapped rows here by id and type.
     */
    internal val paymentMethods = mutableListOf<DomainPaymentMethod>()
    /**
     * Compared by equality with each entry to mark which row is selected.
     */
    internal var selectedPaymentMethod: DomainPaymentMethod? = null

    /**
     * A long press on a card asks to delete it; the screen confirms before deleteCard runs.
     */
    val cardToDeleteEvents = MutableLiveData<Event<CardDeletionRequest>>()

    override fun onRefresh2() = navigateBack()

    override fun onReset() {
        onDismiss()
    }

    /**
     * Deletes the card on the server; the list is fetched again after a deletion, and an error
     * dialog shows when it fails.
     */
    suspend fun deleteCard(card: CardDetails) {
        selectTab(2)
        // Only Loading and Error are handled: Loading triggers a full refetch, and any other
        // result leaves the list unchanged.
        when (fetchPaymentMethodsWithSelectionUseCase.deleteCard(card)) {
            is ViewState.Loading -> fetchPaymentMethods()
            is ViewState.Error -> errorEvents.value = Event(GenericDialogErrorEvent())
        }
    }

    suspend fun fetchPaymentMethods() {
        // Cleared before the request, so paymentMethods stays empty while loading and after an
        // error.
        paymentMethods.clear()
        selectTab(2)

        when (val result = fetchPaymentMethodsWithSelectionUseCase.fetchPaymentMethods()) {
            is DataState.Success -> {
                paymentMethods.addAll(result.data.paymentMethods)
                selectedPaymentMethod = result.data.selectedPaymentMethod
                hasSelectionLiveData.value = selectedPaymentMethod != null

                updateListLiveData()
                selectTab(0)
            }
            is DataState.Error -> {
                errorEvents.value = Event(GenericDialogErrorEvent())
                // On error the screen is dismissed instead of switching to tab 0.
                onDismiss()
            }
        }
    }

    internal fun updateListLiveData() {
        // Card rows get a long-press callback that posts a CardDeletionRequest; other method types
        // get a null onLongSelected.
        val items = mutableListOf<PaymentMethodListItem>()
        items.apply {

            addAll(
                paymentMethods.map { paymentMethod ->
                    PaymentMethodItemViewModel(
                        id = paymentMethod.id,
                        paymentMethodType = paymentMethod.paymentMethodType,
                        iconDrawable = getDrawable(paymentMethod.paymentMethodType.getPaymentMethodIconRes()),
                        title = paymentMethod.getLongDisplayText(getApplication()) ?: "",
                        contentDescription = paymentMethod.getContentDescription(getApplication()),
                        onSelected = PaymentMethodItemSelectedFunction(this@PaymentMethodListViewModel),
                        isSelected = paymentMethod == selectedPaymentMethod,
                        onLongSelected = (paymentMethod as? CardDetails)?.let { card ->
                            { cardToDeleteEvents.value = Event(CardDeletionRequest(card)) }
                        }
                    )
                }
            )

            // isCashOnlyUseCase.execute suspends, so the add-card row is appended in a coroutine.
            // itemsLiveData is only set afterwards, so the method rows and the trailing action
            // appear together. Each call launches its own job.
            viewModelScope.launch(Dispatchers.Main) {
                if (!isCashOnlyUseCase.execute()) {
                    add(
                        PaymentMethodActionViewModel(
                            getString(R.string.payments_screen_button_addCreditCard),
                            AddCreditCardClickFunction(this@PaymentMethodListViewModel)
                        )
                    )
                }
                // Published once the add-card row is known, so the list shows it.
                itemsLiveData.value = this@apply
            }

        }
    }

    /**
     * Every navigation here reloads the list, whatever requiresNavigation holds.
     */
    override fun onNavigate(requiresNavigation: Boolean?) {
        selectTab(2)
        viewModelScope.launch(Dispatchers.Main) {
            fetchPaymentMethods()
        }
    }
}
