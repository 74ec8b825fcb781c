/*
 * Holds a credit-card brand use case as a public property, with no behavior of its own.
 */
package app.currency.input

import app.common.core.usecase.creditcard.GetCreditCardBrandUseCase

class CardBrandPresenter(
    val getCreditCardBrandUseCase: GetCreditCardBrandUseCase
)
