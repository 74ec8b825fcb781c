/*
 * Stateless singleton dialog event with fixed title and description strings.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object PromoCodeExpiredError : DialogEvent(
    titleRes = R.string.promo_code_expired_error_title,
    descriptionRes = R.string.promo_code_expired_error_description
)
