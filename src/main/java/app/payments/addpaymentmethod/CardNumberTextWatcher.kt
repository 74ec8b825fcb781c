/*
 * Formats card-number input and validates it as the user types. It strips spaces and dashes, asks
 * the view model for the brand, cuts the text to the brand's length and inserts the brand's
 * spaces. Then it writes the validation outcome into the view model.
 */
package app.payments.addpaymentmethod

import android.text.Editable
import app.common.Event
import app.common.SimpleTextWatcher
import app.common.removeSpacesAndDashes
import app.core.validation.ValidationErrorType
import app.core.validation.ValidationState
import com.crossstreetcars.passengerapp.R

internal class CardNumberTextWatcher(private val fragment: AddPaymentMethodFragment<*>) : SimpleTextWatcher() {
  override fun afterTextChanged(editable: Editable?) {
    editable?.toString()?.removeSpacesAndDashes().orEmpty().let { formatted ->
      with(fragment) {
        // The listener is removed while setText runs, so the rewrite does not call
        // afterTextChanged again; it is added back at the end.
        binding.cardNumber.removeTextChangedListener(this@CardNumberTextWatcher)
        // Format the card number by adding spaces (different for each brand)
        val brand = viewModel.creditCardMask.getCreditCardBrandUseCase(formatted)

        // Limit the number of chars to the maximum number specified by the brand
        val numbers = formatted.filter { it.isDigit() }.length
            .let { if (it > brand.numberLength) brand.numberLength else it }

        // Insert the spaces in the correct places
        val numberString =
            StringBuilder(formatted.substring(0, numbers)).also { number ->
              brand.spaces.reversed().forEach { index ->
                if (numbers > index) {
                  number.insert(index, ' ')
                }
              }
            }

        binding.cardNumber.setText(numberString.toString())
        binding.cardNumber.setSelection(binding.cardNumber.length())
        viewModel.run {
          val card = buildDomainCard()
          domainCardValidator.validateCardNumber(card).run {
            when (this) {
              is ValidationState.Empty -> {
                saveResult.value = Event(FocusNextField)
                cardNumberError.value = null
              }
              is ValidationState.Failure -> {
                // A length error means the number is still partial, so no message is shown. A
                // failure with a null error list does show the invalid-number text.
                if (errors?.contains(ValidationErrorType.LENGTH_VALIDATION_ERROR) != true) {
                  cardNumberError.value = resolveString(R.string.payment_method_add_card_invalid_card_number)
                }
              }
            }
          }
        }
        binding.cardNumber.addTextChangedListener(this@CardNumberTextWatcher)
      }
    }
  }
}
