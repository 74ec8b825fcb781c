/*
 * Credit card view model that relies entirely on AddPaymentMethodViewModel for its logic. It
 * receives the same dependencies and callbacks as the add-card sheet view model and forwards each
 * one by name without changing it, so both screens share one implementation of brand lookup,
 * masking, validation, postal code rules, saving and payment method confirmation. The caller
 * supplies onPaymentMethodAdded and onDismiss to react when a card is added or the screen is
 * closed.
 */
package app.payment.add

import android.app.Application
import app.analytics.track.TrackAnalyticsEventUseCase
import app.currency.input.CardBrandPresenter
import app.core.validation.Validator
import app.locale.available.LocaleProvider
import app.payment.confirm.ConfirmStripePaymentMethod
import app.payment.repository.PaymentDataSource
import app.payment.save.SaveCreditCardUseCase
import app.payments.addpaymentmethod.AddPaymentMethodViewModel
import app.common.core.usecase.creditcard.GetCreditCardBrandUseCase
import usecase.postalcode.GetLocalePostalCodeDescriptorUseCase

/**
 * Has no body, so its argument list must match the base constructor's named parameters exactly,
 * and a new base dependency needs adding here as well.
 */
class AddCreditCardViewModel(
    application: Application,
    paymentRepository: PaymentDataSource,
    saveCreditCardUseCase: SaveCreditCardUseCase,
    confirmStripePaymentMethodUseCase: ConfirmStripePaymentMethod,
    getCreditCardBrandUseCase: GetCreditCardBrandUseCase,
    getLocaleListUseCaseUseCase: LocaleProvider,
    creditCardMask: CardBrandPresenter,
    domainCardValidator: Validator,
    getLocalePostalCodeDescriptorUseCase: GetLocalePostalCodeDescriptorUseCase,
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    onPaymentMethodAdded: () -> Unit,
    onDismiss: () -> Unit
) : AddPaymentMethodViewModel(
    application = application,
    paymentRepository = paymentRepository,
    saveCreditCardUseCase = saveCreditCardUseCase,
    confirmStripePaymentMethodUseCase = confirmStripePaymentMethodUseCase,
    getCreditCardBrandUseCase = getCreditCardBrandUseCase,
    getLocaleListUseCaseUseCase = getLocaleListUseCaseUseCase,
    creditCardMask = creditCardMask,
    domainCardValidator = domainCardValidator,
    getLocalePostalCodeDescriptorUseCase = getLocalePostalCodeDescriptorUseCase,
    trackAnalyticsEventUseCase = trackAnalyticsEventUseCase,
    onPaymentMethodAdded = onPaymentMethodAdded,
    onDismiss = onDismiss
)
