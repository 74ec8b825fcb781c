/*
 * Native coverage error dialog event with optional retry and dismiss callbacks, both defaulting to
 * null.
 */
package app.util

import com.crossstreetcars.passengerapp.R

data class NoCoverageNativeError(
    override val retryAction: (() -> Unit)? = null,
    override val onDismiss: (() -> Unit)? = null
) : DialogEvent(
    titleRes = R.string.coverage_error_native_title,
    descriptionRes = R.string.coverage_error_native_description
)
