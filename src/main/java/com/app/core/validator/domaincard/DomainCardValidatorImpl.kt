/*
 * Checks a card's number, security code, expiry, holder name, country and postal code, and returns
 * either Empty when a check passes or Failure with the error types found. The brand found from the
 * card number sets the expected number length, number format and security code length. The country
 * check is suspending because it loads the known locales, and a load error counts as an invalid
 * country. Each method reads only the card it is given and can be called on its own, in any order.
 */
package com.app.core.validator.domaincard

import app.domain.model.PostalCodeDescriptor
import app.common.core.model.payment.CardDetails
import app.common.core.usecase.creditcard.GetCreditCardBrandUseCase
import app.locale.available.LocaleProvider
import app.common.letIfBothNotNull
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoField
import app.common.result.DataState
import app.core.validation.ValidationErrorType
import app.core.validation.ValidationErrorType.COUNTRY_VALIDATION_ERROR
import app.core.validation.ValidationErrorType.DATE_VALIDATION_ERROR
import app.core.validation.ValidationErrorType.LENGTH_VALIDATION_ERROR
import app.core.validation.ValidationErrorType.OTHER_VALIDATION_ERROR
import app.core.validation.ValidationErrorType.POSTAL_CODE_VALIDATION_ERROR
import app.core.validation.ValidationState
import app.core.validation.ValidationState.Empty
import app.core.validation.ValidationState.Failure
import app.core.validation.Validator

internal class DomainCardValidatorImpl(
    private val getCreditCardBrandUseCase: GetCreditCardBrandUseCase,
    private val getLocaleListUseCaseUseCase: LocaleProvider
) : Validator {

    override fun validateCvc(domainCard: CardDetails): ValidationState {
        // The expected security code length comes from the brand found for the card number, so a
        // code that fits one brand can fail for another.
        val cvcLength = getCreditCardBrandUseCase(domainCard.number).cvcLength
        val cvc = domainCard.cvc
        // A null security code always fails, as does any code whose length differs from the
        // brand's.
        if (cvc != null && cvcLength == cvc.length) {
            return Empty
        }
        return Failure(listOf(LENGTH_VALIDATION_ERROR))
    }

    /**
     * Collects every error rather than stopping at the first, so a Failure may hold both
     * COUNTRY_VALIDATION_ERROR and POSTAL_CODE_VALIDATION_ERROR.
     */
    override suspend fun validateRemote(
        domainCard: CardDetails,
        postalCodeDescriptor: PostalCodeDescriptor
    ): ValidationState {
        val errors = mutableListOf<ValidationErrorType>()

        val country = domainCard.address?.country
        if (country.isNullOrEmpty()) {
            errors.add(COUNTRY_VALIDATION_ERROR)
        } else {
            // A country passes only if some loaded locale has exactly the same country value, and
            // a failed load is treated the same as an unknown country.
            when (val result = getLocaleListUseCaseUseCase.getLocales()) {
                is DataState.Success -> {
                    if (result.data.find { it.country == domainCard.address?.country } == null) {
                        errors.add(COUNTRY_VALIDATION_ERROR)
                    }
                }
                is DataState.Error -> {
                    errors.add(COUNTRY_VALIDATION_ERROR)
                }
            }
        }

        // The postal code is checked only when the descriptor says it is shown, so a hidden field
        // never adds an error, even if it is empty.
        if (postalCodeDescriptor.shouldShow) {
            val postalCode = domainCard.address?.postalCode
            if (postalCode.isNullOrEmpty()) {
                errors.add(POSTAL_CODE_VALIDATION_ERROR)
            } else if (domainCard.address?.postalCode?.let { postalCodeDescriptor.displayFormat.matches(it) } == false) {
                errors.add(POSTAL_CODE_VALIDATION_ERROR)
            }
        }

        return if (errors.size > 0) {
            Failure(errors)
        } else {
            Empty
        }
    }

    override fun validateCardNumber(domainCard: CardDetails): ValidationState {
        // The brand result supplies numberLength and format, which the length and format checks
        // below use.
        val isValidCard = getCreditCardBrandUseCase(domainCard.number)

        // Luhn checksum over the digits of the card number, read from the right
        val isChecksumValid = domainCard.number?.let { number ->
            var sum = 0
            // This starts as true because it is flipped before each digit, so the rightmost digit
            // is not doubled, the next one is, and so on; for "18", 8 stays 8 and 1 becomes 2,
            // giving a sum of 10, which is valid.
            var shouldDouble = true
            for (index in number.length - 1 downTo 0) {
                val digit = number.toCharArray()[index]
                // Any non-digit character, such as a space or dash, fails the checksum at once.
                if (!Character.isDigit(digit)) {
                    return@let false
                }
                var value = Character.getNumericValue(digit)
                shouldDouble = !shouldDouble
                if (shouldDouble) {
                    value *= 2
                }
                // A doubled digit above 9 is replaced by the sum of its digits, for example 7
                // becomes 14 and then 5.
                if (value > 9) {
                    value -= 9
                }
                sum += value
            }
            sum % 10 == 0
        } ?: false

        // A null number makes the checksum, length and format checks all false, so both errors are
        // reported.
        val isLengthRight = domainCard.number?.let { isValidCard.numberLength == it.length } ?: false
        val errors = mutableListOf<ValidationErrorType>()

        val isFormatRight = domainCard.number?.let {
            isValidCard.format.matches(it)
        } ?: false

        if (!isChecksumValid) {
            errors.add(OTHER_VALIDATION_ERROR)
        }

        // A length mismatch and a format mismatch share one error type, so the caller cannot tell
        // them apart.
        if (!isLengthRight || !isFormatRight) {
            errors.add(LENGTH_VALIDATION_ERROR)
        }

        return if (errors.isNotEmpty()) {
            Failure(errors)
        } else {
            Empty
        }
    }

    override fun validateExpiryDate(domainCard: CardDetails): ValidationState {
        // The year must include its century: 27 gives century 0, which never equals the current
        // year divided by 100, so it fails.
        return letIfBothNotNull(domainCard.expiryMonth, domainCard.expiryYear) { expiryMonth, expiryYear ->
            val errorType = DATE_VALIDATION_ERROR
            val realCurrentCentury = ZonedDateTime.now().get(ChronoField.YEAR) / 100
            val realCurrentYear = ZonedDateTime.now().get(ChronoField.YEAR) % 100
            val cardCurrentCentury = expiryYear / 100
            val cardYear = expiryYear % 100
            val cardMonth = expiryMonth
            val realCurrentMonth = ZonedDateTime.now().get(ChronoField.MONTH_OF_YEAR)
            val isMonthNotValid = !(1..12).contains(cardMonth)
            // Years are compared in two parts, century first and then the last two digits, so any
            // year in another century fails, even a later one.
            if (cardCurrentCentury != realCurrentCentury) {
                Failure(listOf(errorType))
            } else if (cardYear > realCurrentYear) {
                if (isMonthNotValid) Failure(listOf(errorType)) else Empty
            } else if (realCurrentYear == cardYear) {
                if (isMonthNotValid || cardMonth <= realCurrentMonth) {
                    Failure(listOf(errorType))
                } else {
                    Empty
                }
            } else {
                Failure(listOf(errorType))
            }
        } ?: Failure(listOf(DATE_VALIDATION_ERROR))
    }

    override fun validateHolderName(domainCard: CardDetails): ValidationState {
        val holderName = domainCard.name
        // This failure carries no error types, only the failed state.
        return if (holderName.isNullOrEmpty()) Failure(null) else Empty
    }
}
