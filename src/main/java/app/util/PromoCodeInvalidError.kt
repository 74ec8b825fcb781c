package app.util

import com.crossstreetcars.passengerapp.R

/**
 * A singleton with no callbacks, so every use is the same instance.
 */
object PromoCodeInvalidError : DialogEvent(
    titleStringResId = R.string.promo_code_invalid_error_title,
    message = R.string.promo_code_invalid_error_description
)
