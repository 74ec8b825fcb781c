package app.util

import com.crossstreetcars.passengerapp.R

/**
 * Both callbacks default to null. Equality compares the lambda references, not their behaviour.
 */
data class NoCoverageNativeError(
    private val onShownCallback: (() -> Unit)? = null,
    private val onDismiss: (() -> Unit)? = null
) : DialogEvent(
    titleRes = R.string.coverage_error_native_title,
    descriptionRes = R.string.coverage_error_native_description
) {

    override fun getDismissAction(): (() -> Unit)? {
        return onDismiss
    }

    /**
     * The retry action is the onShownCallback passed in, not a separate callback.
     */
    override fun getRetryAction(): (() -> Unit)? {
        return onShownCallback
    }
}
