/*
 * Runs a card-entry form: LiveData fields collect the card, which buildDomainCard turns into a
 * CardDetails that validateCard checks and saveCard hands to the save use case. saveCard stores
 * the saved card in selectedCard, and handleActivityResult reads it later to confirm with the
 * provider, so saveCard must succeed first. After confirmation, the payment-method list is polled
 * to find the new card before onPaymentMethodAdded runs. Country handling depends on
 * supportedLocales, which onNavigate fills. The selected country is matched against those locales
 * by display name to choose the postal-code descriptor, label and error text.
 */
package app.payments.addpaymentmethod

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.AddPaymentMethodViewedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.Event
import app.common.removeSpacesAndDashes
import app.common.result.DataState
import app.core.validation.ValidationErrorType
import app.core.validation.ValidationState
import app.core.validation.Validator
import app.currency.input.CardBrandPresenter
import app.dialog.TabViewModel
import app.domain.model.PostalCodeDescriptor
import app.common.core.model.payment.CardDetails
import app.locale.available.LocaleProvider
import app.locale.postalcode.GetLocalePostalCodeDescriptorUseCase
import app.analytics.events.AddPaymentMethodFailedEvent
import app.analytics.events.AddPaymentMethodSucceededEvent
import android.content.Intent
import app.common.result.ViewState
import kotlinx.coroutines.withContext
import app.util.getString
import app.common.core.usecase.creditcard.GetCreditCardBrandUseCase
import app.payment.confirm.ConfirmStripePaymentMethod
import app.payment.repository.PaymentDataSource
import app.payment.save.SaveCreditCardUseCase
import com.crossstreetcars.passengerapp.R
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.belronex.core.domain.model.address.DomainAddress
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class AddPaymentMethodViewModel(
    application: Application,
    private val paymentRepository: PaymentDataSource,
    private val saveCreditCardUseCase: SaveCreditCardUseCase,
    private val confirmStripePaymentMethodUseCase: ConfirmStripePaymentMethod,
    private val getCreditCardBrandUseCase: GetCreditCardBrandUseCase,
    getLocaleListUseCaseUseCase: LocaleProvider,
    val creditCardMask: CardBrandPresenter,
    internal val domainCardValidator: Validator,
    private val getLocalePostalCodeDescriptorUseCase: GetLocalePostalCodeDescriptorUseCase,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val onPaymentMethodAdded: () -> Unit,
    onDismiss: () -> Unit
) : TabViewModel(application) {
    /**
     * Kept so both onReset and onDismiss close the screen through the same callback.
     */
    private val dismiss = onDismiss
    internal val getLocaleListUseCase = getLocaleListUseCaseUseCase
    /**
     * Counts list fetches in verifyAddedPaymentMethod; only initialize and onNavigate reset it, so
     * a later confirmation in the same session gets only the fetches left.
     */
    internal var verificationAttempts = 0
    internal var pendingToken: String? = null
    internal var selectedCard: CardDetails? = null

    /**
     * Each refresh reports one viewed event.
     */
    override fun onRefresh2() {
        trackAnalyticsEvent(trackAnalyticsEventUseCase, AddPaymentMethodViewedEvent)
    }

    override fun onReset() {
        dismiss()
    }

    internal val supportedLocales = mutableListOf<Locale>()
    var cvc = MutableLiveData<String>()
    var cardNumber = MutableLiveData<String>()
    var expiryDate = MutableLiveData<String>()
    var cardholderName = MutableLiveData<String>()
    var selectedCountryName = MutableLiveData<String>()
    var postalCode = MutableLiveData<String>()
    var postalCodeLabel = MutableLiveData<String>()
    var cardValidationErrors = MutableLiveData<List<String>>()
    /**
     * Starts as a default descriptor, so validation has one even before a country is applied.
     */
    var postalCodeDescriptor = MutableLiveData<PostalCodeDescriptor>().apply { value = PostalCodeDescriptor() }
    val saveResult = MutableLiveData<Event<SaveResult>>()
    val verifyResult = MutableLiveData<Event<VerifyResult>>()
    var cardNameError = MutableLiveData<String?>()
    var cardNumberError = MutableLiveData<String?>()
    var expiryError = MutableLiveData<String?>()
    var cvcError = MutableLiveData<String?>()
    var postalCodeError = MutableLiveData<String?>()
    var countryError = MutableLiveData<String?>()

    /** Shown while a card is being saved and confirmed. */
    val loading = MutableLiveData<Boolean>()

    fun onDismiss() = dismiss()

    fun resolveString(resId: Int): String = getString(resId)

    /**
     * Loads the countries, preselects the first (the device's), then applies it to the postal code
     * field.
     */
    fun initialize() {
        verificationAttempts = 0
        viewModelScope.launch(Dispatchers.Main) {
            LoadCountriesCoroutine(this@AddPaymentMethodViewModel).invokeSuspend()
            OnCountrySelectedCoroutine(this@AddPaymentMethodViewModel)()
        }
    }

    /**
     * Validates the form, then has the card made with the payment provider; its confirmation
     * comes back through handleActivityResult. A refused card ends in the card-refused error.
     */
    suspend fun saveCard() {
        // Validation runs on the built card, not on the raw field values.
        val card = buildDomainCard()
        if (!validateCard(card)) return
        // Loading stays true after a successful save; it is cleared only when handleActivityResult
        // finishes or onCardRefused runs.
        loading.postValue(true)
        when (val result = saveCreditCardUseCase(card)) {
            is DataState.Success -> selectedCard = result.data
            is DataState.Error -> onCardRefused()
        }
    }

    /**
     * The provider's confirmation of the card set up by saveCard: the card is attached on the
     * server, checked in the user's list, and the screen goes on.
     */
    suspend fun handleActivityResult(requestCode: Int, data: Intent?) {
        // Without a card from saveCard there is nothing to confirm, so the result is ignored.
        val cardId = selectedCard?.id ?: return
        when (confirmStripePaymentMethodUseCase.confirmPaymentMethod(cardId, requestCode, data)) {
            is ViewState.Loading -> {
                // A Loading state from confirmation is the path that continues. The verification
                // outcome is not checked, so the screen moves on whether or not the card was
                // found.
                verifyAddedPaymentMethod(cardId)
                loading.postValue(false)
                trackAnalyticsEvent(trackAnalyticsEventUseCase, AddPaymentMethodSucceededEvent)
                // The callback is run on the main dispatcher because this method can be resumed
                // elsewhere.
                withContext(Dispatchers.Main) { onPaymentMethodAdded() }
            }
            is ViewState.Error -> onCardRefused()
        }
    }

    /**
     * Uses postValue because it is reached from suspend functions that may not be on the main
     * thread.
     */
    private fun onCardRefused() {
        loading.postValue(false)
        trackAnalyticsEvent(trackAnalyticsEventUseCase, AddPaymentMethodFailedEvent)
        errorEvents.postValue(Event(CardRefusedErrorEvent()))
    }

    fun onCountrySelected() {
        viewModelScope.launch(Dispatchers.IO) {
            // If no locale matches the selected name, the descriptor and label keep their previous
            // values.
            val locale = findSelectedLocale() ?: return@launch
            val latestDescriptor = getLocalePostalCodeDescriptorUseCase(locale)
            postalCodeDescriptor.postValue(latestDescriptor)
            postalCodeLabel.postValue(
                when (findSelectedLocale()?.country) {
                    Locale.CANADA.country -> getString(R.string.payment_method_add_card_address_label_postal_code)
                    Locale.UK.country -> getString(R.string.payment_method_add_card_address_label_postcode)
                    Locale.US.country -> getString(R.string.payment_method_add_card_address_label_zip_code)
                    else -> getString(R.string.payment_method_add_card_address_label_zip_postal_code)
                }
            )
        }
    }

    /**
     * Expiry is parsed only as MM/YY. For example, "08/27" gives month 8 and year 27 + 2000 =
     * 2027. "8/27" fails the length check, so both fields are null, and a non-numeric part becomes
     * null through toIntOrNull.
     */
    fun buildDomainCard() = CardDetails(
        number = cardNumber.value?.removeSpacesAndDashes(),
        expiryMonth = expiryDate.value?.takeIf { isValidExpiryFormat(it) }?.substringBefore('/')
            ?.toIntOrNull(),
        expiryYear = expiryDate.value?.takeIf { isValidExpiryFormat(it) }?.substringAfter('/')
            ?.toIntOrNull()?.plus(2000),
        name = cardholderName.value,
        cvc = cvc.value,
        // maps the detected card brand to the payment method type
        type = when (getCreditCardBrandUseCase(cardNumber.value?.removeSpacesAndDashes()).ordinal) {
            // The brand is mapped by its ordinal: 0 to 5 map to specific types, so ordinal 2
            // yields AMEX, and anything else becomes UNKNOWN.
            0 -> DomainPaymentMethodType.VISA
            1 -> DomainPaymentMethodType.MASTERCARD
            2 -> DomainPaymentMethodType.AMEX
            3 -> DomainPaymentMethodType.DINERS
            4 -> DomainPaymentMethodType.DISCOVER
            5 -> DomainPaymentMethodType.JCB
            else -> DomainPaymentMethodType.UNKNOWN
        },
        address = DomainAddress(
            country = findSelectedLocale()?.country,
            postalCode = postalCode.value
        ),
    )

    /**
     * The match is on displayCountry ignoring case, so it depends on the device's display
     * language. The first matching locale wins.
     */
    private fun findSelectedLocale() = supportedLocales.find {
        it.displayCountry.equals(selectedCountryName.value, ignoreCase = true)
    }

    /**
     * Only the shape is checked here: "12/3x" passes, and its year then fails integer parsing.
     */
    private fun isValidExpiryFormat(expiration: String) = expiration.contains('/') && expiration.length == 5

    suspend fun validateCard(domainCard: CardDetails): Boolean {
        // All four local checks run even when an earlier one fails, so every field error can be
        // shown at once.
        val nameError = when (domainCardValidator.validateHolderName(domainCard)) {
            is ValidationState.Empty -> null
            is ValidationState.Failure -> getString(R.string.payment_method_add_card_invalid_name)
        }
        val cardNumberError = when (domainCardValidator.validateCardNumber(domainCard)) {
            is ValidationState.Empty -> null
            is ValidationState.Failure -> getString(R.string.payment_method_add_card_invalid_card_number)
        }
        val expiryError = when (domainCardValidator.validateExpiryDate(domainCard)) {
            is ValidationState.Empty -> null
            is ValidationState.Failure -> getString(R.string.payment_method_add_card_invalid_expiry_date)
        }
        val cvcError = when (domainCardValidator.validateCvc(domainCard)) {
            is ValidationState.Empty -> null
            is ValidationState.Failure -> getString(R.string.payment_method_add_card_invalid_cvc)
        }
        // The remote check uses the current descriptor, so it relies on onCountrySelected having
        // posted the one for the chosen country.
        val remoteValidation = domainCardValidator.validateRemote(
            domainCard,
            postalCodeDescriptor.value ?: PostalCodeDescriptor()
        )
        // An Empty result clears both address errors. A Failure sets only the messages for error
        // types present in its list, so one holding neither type leaves both null and does not
        // block the save.
        val (postalCodeError, cardCountryError) = when (remoteValidation) {
            is ValidationState.Empty -> null to null
            is ValidationState.Failure -> {
                (remoteValidation.errors?.contains(ValidationErrorType.POSTAL_CODE_VALIDATION_ERROR)
                    ?.takeIf { it }?.let {
                        when (findSelectedLocale()?.country) {
                            // Canada gets the same combined zip/postal message as the default
                            // branch.
                            Locale.CANADA.country -> getString(R.string.payment_method_add_card_address_zip_postal_invalid)
                            Locale.UK.country -> getString(R.string.payment_method_add_card_address_postcode_invalid)
                            Locale.US.country -> getString(R.string.payment_method_add_card_address_zip_invalid)
                            else -> getString(R.string.payment_method_add_card_address_zip_postal_invalid)
                        }
                    }) to (remoteValidation.errors?.contains(ValidationErrorType.COUNTRY_VALIDATION_ERROR)
                    ?.takeIf { it }?.let {
                        getString(R.string.payment_method_add_card_invalid_country)
                    })
            }
        }

        // Errors are posted even when null, which clears messages left over from an earlier
        // attempt.
        this.cardNameError.postValue(nameError)
        this.cardNumberError.postValue(cardNumberError)
        this.expiryError.postValue(expiryError)
        this.cvcError.postValue(cvcError)
        this.postalCodeError.postValue(postalCodeError)
        this.countryError.postValue(cardCountryError)
        // The card is valid only when all six checks produced no message.
        return nameError == null && cardNumberError == null && expiryError == null
                && cvcError == null && postalCodeError == null && cardCountryError == null
    }

    private suspend fun verifyAddedPaymentMethod(addedPaymentMethodId: String) {
        // This makes at most two list fetches before the counter is reset. It stops early as soon
        // as the added id appears in a successful response; failed fetches count as attempts.
        while (verificationAttempts < 2) {
            val paymentMethods = paymentRepository.getPaymentMethods()

            if (paymentMethods is DataState.Success &&
                paymentMethods.data.any { it.id == addedPaymentMethodId }
            ) {
                return
            }
            verificationAttempts++
        }
    }

    override fun onNavigate(requiresNavigation: Boolean?) {
        verificationAttempts = 0
        viewModelScope.launch(Dispatchers.IO) {
            // A failed locale load yields an empty list rather than an error.
            val supportedLocales = (getLocaleListUseCase.getLocales() as? DataState.Success)?.data.orEmpty()
            // Locales are appended without clearing, so each navigation adds the loaded list
            // again.
            this@AddPaymentMethodViewModel.supportedLocales.addAll(supportedLocales)
        }.invokeOnCompletion {
            // once the locales are loaded, refresh the fields for the selected country
            viewModelScope.launch(Dispatchers.Main) { onCountrySelected() }
        }
        // The tab is selected right away, before the locales have loaded.
        selectTab(0)
    }
}
