package app.common.core.usecase.creditcard

import com.belronex.core.data.model.payment.DomainCreditCardBrand

/**
 * The first brand whose number pattern matches wins; an empty or unmatched number is UNKNOWN.
 */
class GetCreditCardBrandUseCaseImpl : GetCreditCardBrandUseCase {
    override fun invoke(cardNumber: String?): DomainCreditCardBrand =
        DomainCreditCardBrand.values().firstOrNull { brand ->
            brand != DomainCreditCardBrand.UNKNOWN && !cardNumber.isNullOrEmpty() &&
                brand.format.matches(cardNumber)
        } ?: DomainCreditCardBrand.UNKNOWN
}
