/*
 * Banner event for the coverage message, shown with indefinite duration and with dismissible set
 * to false. The optional onShown callback is exposed as its secondary action.
 */
package app.util

import com.crossstreetcars.passengerapp.R

data class CoverageErrorBannerEvent(
    private val onShown: (() -> Unit)?
) : BannerMessage(
    messageRes = R.string.coverage_toast_description_android,
    duration = Duration.INDEFINITE,
    dismissible = false
) {
    override val secondaryAction: (() -> Unit)?
        get() = onShown
}
