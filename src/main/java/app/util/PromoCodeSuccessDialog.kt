package app.util

import com.crossstreetcars.passengerapp.R

/**
 * A singleton; only the icon and text resources are set, with no drawable or literal text.
 */
object PromoCodeSuccessDialog : DialogContent(
    iconRes = R.drawable.ic_check,
    textRes = R.string.promo_code_addition_success_message
)
