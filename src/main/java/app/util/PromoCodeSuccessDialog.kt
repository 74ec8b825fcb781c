package app.util

import com.crossstreetcars.passengerapp.R

/**
 * A singleton; only the title and message resources are set, with no icon or text.
 */
object PromoCodeSuccessDialog : DialogContent(
    titleResId = R.drawable.ic_check,
    messageResId = R.string.promo_code_addition_success_message
)
