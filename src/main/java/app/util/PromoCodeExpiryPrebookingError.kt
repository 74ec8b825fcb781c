/*
 * Singleton error dialog event for a promo code expiry on a prebooking, using fixed title and
 * description strings.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object PromoCodeExpiryPrebookingError : DialogEvent(
    titleRes = R.string.promo_code_expiry_prebooking_error_title,
    descriptionRes = R.string.promo_code_expiry_prebooking_error_description
)
