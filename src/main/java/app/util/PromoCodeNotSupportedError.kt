/*
 * Singleton error dialog event for an unsupported promo code, with fixed title and description
 * strings.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object PromoCodeNotSupportedError : DialogEvent(
    titleRes = R.string.promo_code_not_supported_error_title,
    descriptionRes = R.string.promo_code_not_supported_error_description
)
