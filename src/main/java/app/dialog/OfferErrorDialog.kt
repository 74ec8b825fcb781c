package app.dialog

import app.util.DialogEvent
import com.crossstreetcars.passengerapp.R

/**
 * No offer could be had for the delivery.
 */
data class OfferErrorDialog(
    override val onShownCallback: (() -> Unit)? = null,
    override val onDismiss: (() -> Unit)? = null
) : DialogEvent(
    titleRes = R.string.generic_error_title,
    descriptionRes = R.string.delivery_form_offer_error_description
)
