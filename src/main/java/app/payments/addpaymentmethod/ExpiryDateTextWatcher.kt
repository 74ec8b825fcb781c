/*
 * Masks expiry input as MM/YY and validates it as the user types. It removes slashes, keeps at
 * most four characters and reinserts the slash. The validation result then clears the error and
 * moves focus on, or sets an error message.
 */
package app.payments.addpaymentmethod

import android.text.Editable
import app.common.Event
import app.common.SimpleTextWatcher
import app.core.validation.ValidationErrorType
import app.core.validation.ValidationState
import com.crossstreetcars.passengerapp.R

internal class ExpiryDateTextWatcher(private val fragment: AddPaymentMethodFragment<*>) : SimpleTextWatcher() {
  override fun afterTextChanged(s: Editable?) {
    with(fragment) {
      val newText = s?.toString()?.replace("/".toRegex(), "").orEmpty()
      // The listener is detached during setText so the rewrite does not retrigger this method.
      binding.expiryDate.removeTextChangedListener(this@ExpiryDateTextWatcher)
      binding.expiryDate.also {
        val text =
            StringBuilder(newText.substring(0, if (newText.length > 4) {
              4
            } else {
              newText.length
            })).also {
              when (it.length) {
                1 -> {
                  // A lone first digit above 1 cannot start a month, so it gets a leading zero:
                  // typing "5" shows "05".
                  if (it[0] != '0' && it[0] != '1') {
                    it.insert(0, '0')
                  }
                }
                // A slash goes in once a third character exists: "052" becomes "05/2" and "0525"
                // becomes "05/25". At length 2 no slash is added, so deleting back past it works.
                3,4 -> it.insert(2, '/')
              }
            }
        binding.expiryDate.setText(text.toString())
        binding.expiryDate.setSelection(binding.expiryDate.length())
      }
      viewModel.run {
        val card = buildDomainCard()
        domainCardValidator.validateExpiryDate(card).run {
          when (this) {
            is ValidationState.Empty -> {
              saveResult.value = Event(FocusNextField)
              expiryError.value = null
            }
            is ValidationState.Failure -> {
              if (errors?.contains(ValidationErrorType.LENGTH_VALIDATION_ERROR) != true) {
                // An error shows only when the field holds a full five-character MM/YY, so partial
                // dates stay quiet.
                if (expiryDate.value?.length == 5) {
                  expiryError.value = resolveString(R.string.payment_method_add_card_invalid_expiry_date)
                }
              }
            }
          }
        }
      }
      binding.expiryDate.addTextChangedListener(this@ExpiryDateTextWatcher)
    }
  }
}
