/*
 * Declares suspending feature-flag checks that each return a plain Boolean, so an implementation
 * must decide what a failed lookup reports.
 */
package app.repository.configuration

interface ConfigurationRepository {
    suspend fun isTippingEnabled(): Boolean
    suspend fun isPromoCodeEnabled(): Boolean
    suspend fun isRatingEnabled(): Boolean
    suspend fun isCancellationEnabled(): Boolean
    suspend fun isSurgeEnabled(): Boolean
    suspend fun isCardPaymentEnabled(): Boolean
    suspend fun isCashPaymentEnabled(): Boolean
    suspend fun isBookingEnabled(): Boolean
    suspend fun isDriverTrackingEnabled(): Boolean
}
