package app.payments.addpaymentmethod

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.util.DialogEvent
import com.crossstreetcars.passengerapp.R

/** What a field's edit asks of the form. */
sealed class SaveResult

/** The field is complete: focus moves on to the next one. */
object FocusNextField : SaveResult()

/** A country the form shows as chosen, by its name. */
open class VerifyResult(val name: String?)

class SelectedCountry(name: String?) : VerifyResult(name)

/** The payment provider refused the card, or its set-up could not be confirmed. */
class CardRefusedErrorEvent : DialogEvent(
    titleRes = R.string.payment_method_add_card_refused,
    descriptionRes = R.string.payment_method_add_card_refused_text
)

/**
 * Shows a field's error under it; the index follows the form's order, from the name on the card
 * (0) to the country (5).
 */
internal class FieldErrorObserver(
    private val index: Int,
    private val fragment: AddPaymentMethodFragment<*>
) : Observer<String?> {
    override fun onChanged(error: String?) {
        with(fragment.binding) {
            listOf(cardNameLayout, cardNumberLayout, expiryDateLayout, cvcLayout, postalCodeLayout, countryLayout)[index].error = error
        }
    }
}

/** Drops the click listeners of a view and its children. */
internal fun clearListeners(view: View) {
    view.setOnClickListener(null)
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) clearListeners(view.getChildAt(i))
    }
}
