/*
 * Singleton banner message with indefinite duration, a false second argument and a fixed message
 * resource.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object GpsErrorBannerEvent : BannerMessage(
    Duration.INDEFINITE,
    false,
    messageRes = R.string.generic_gpsError
)
