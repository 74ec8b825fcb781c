package app.common.error

/**
 * A failure handed up from the data layer to the screens: its text and, where the backend gave
 * one, the backend's error code (such as "OFFER-SERVICE-10").
 */
data class AppError(val message: String? = null, val statusCode: String? = null) {
    val code: String? get() = statusCode
}
