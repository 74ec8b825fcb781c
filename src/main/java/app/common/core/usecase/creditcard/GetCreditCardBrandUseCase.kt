package app.common.core.usecase.creditcard

import com.belronex.core.data.model.payment.DomainCreditCardBrand

/**
 * Tells the brand of a card from its number (digits only, possibly incomplete).
 */
interface GetCreditCardBrandUseCase {
    operator fun invoke(cardNumber: String?): DomainCreditCardBrand
}
