/*
 * Feature flags, each read by a suspend call. All are plain Booleans except the promo code flag,
 * which comes as DataState.
 */
package app.configuration

import app.common.result.DataState

/**
 * A source of the app's feature flags.
 */
interface ConfigurationDataSource {
    suspend fun isTippingEnabled(): Boolean
    /**
     * Callers must handle an Error result from this flag.
     */
    suspend fun isPromoCodeEnabled(): DataState<Boolean>
    suspend fun isRatingEnabled(): Boolean
    suspend fun isCancellationEnabled(): Boolean
    suspend fun isSurgeEnabled(): Boolean
    suspend fun isCardPaymentEnabled(): Boolean
    suspend fun isCashPaymentEnabled(): Boolean
    suspend fun isBookingEnabled(): Boolean
    suspend fun isDriverTrackingEnabled(): Boolean
}
