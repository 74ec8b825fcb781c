/*
 * Singleton error dialog event pairing the generic error title with the custom-fields error text.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object GenericError : DialogEvent(
    titleRes = R.string.generic_error_title,
    descriptionRes = R.string.custom_fields_dialog_text_error
)
