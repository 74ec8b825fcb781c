/*
 * Dialog event that pairs fixed delivery-form error strings with caller-supplied positive and
 * cancel callbacks. Other DialogEvent fields keep their null defaults.
 */
package app.util

import com.crossstreetcars.passengerapp.R

data class DeliveryUnavailableEvent(
    override val positiveAction: (() -> Unit)?,
    override val onCancel: (() -> Unit)?
) : DialogEvent(
    titleRes = R.string.delivery_form_error_message_title,
    descriptionRes = R.string.delivery_form_error_message_description
)
