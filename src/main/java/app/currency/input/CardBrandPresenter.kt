package app.currency.input

import app.domain.usecase.GetCreditCardBrandUseCase

/**
 * No behaviour of its own; callers reach the use case through the public property.
 */
class CardBrandPresenter(
    val getCreditCardBrandUseCase: GetCreditCardBrandUseCase
)
