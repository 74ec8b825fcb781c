package app.configuration

import app.common.result.DataState

/**
 * The feature flags this build ships with: every feature of the app is on.
 */
class BuildConfigurationDataSource : ConfigurationDataSource {
    override suspend fun isTippingEnabled() = true
    override suspend fun isPromoCodeEnabled() = DataState.Success(true)
    override suspend fun isRatingEnabled() = true
    override suspend fun isCancellationEnabled() = true
    override suspend fun isSurgeEnabled() = true
    override suspend fun isCardPaymentEnabled() = true
    override suspend fun isCashPaymentEnabled() = true
    override suspend fun isBookingEnabled() = true
    override suspend fun isDriverTrackingEnabled() = true
}
