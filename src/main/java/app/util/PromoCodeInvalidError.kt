/*
 * Singleton dialog event with a fixed title and description, shared across uses.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object PromoCodeInvalidError : DialogEvent(
    titleRes = R.string.promo_code_invalid_error_title,
    descriptionRes = R.string.promo_code_invalid_error_description
)
