/*
 * Indefinite banner that shows text formatted by the caller, with its own fixed action label and
 * an action supplied by the caller, which may be null.
 */
package app.util

import com.crossstreetcars.passengerapp.R

data class LocationServicesErrorBannerEvent(val formattedErrorText: String, override val action: (() -> Unit)?) : BannerMessage(
    Duration.INDEFINITE,
    false,
    message = formattedErrorText,
    actionLabelRes = R.string.pickup_screen_locationError_button
)
