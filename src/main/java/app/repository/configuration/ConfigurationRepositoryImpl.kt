/*
 * Answers feature-flag checks by passing each one to one of two sources of the same data-source
 * type. Tipping and surge come only from the remote source. Rating, cancellation, card, cash,
 * booking and driver tracking come only from the local source. Promo code is the only flag with a
 * fallback: it tries the remote source first, uses the local source when the remote one returns an
 * error, and reports false when both fail.
 */
package app.repository.configuration

import app.common.result.DataState
import app.configuration.ConfigurationDataSource

internal class ConfigurationRepositoryImpl(
    private val localDataSource: ConfigurationDataSource,
    private val remoteDataSource: ConfigurationDataSource,
) : ConfigurationRepository {

    override suspend fun isTippingEnabled(): Boolean {
        return remoteDataSource.isTippingEnabled()
    }

    override suspend fun isPromoCodeEnabled(): Boolean {
        // Attempt to fetch from remote
        val remoteResult = remoteDataSource.isPromoCodeEnabled()
        when (remoteResult) {
            is DataState.Success -> {
                return remoteResult.data
            }

            is DataState.Error -> {
                // Reached only after a remote error. For example, a remote error followed by a
                // local Success(true) yields true, and two errors yield false.
                val localResult = localDataSource.isPromoCodeEnabled()

                return when (localResult) {
                    is DataState.Success -> localResult.data
                    is DataState.Error -> false
                }
            }
        }
    }

    override suspend fun isRatingEnabled(): Boolean = localDataSource.isRatingEnabled()

    override suspend fun isCancellationEnabled(): Boolean = localDataSource.isCancellationEnabled()

    override suspend fun isSurgeEnabled(): Boolean = remoteDataSource.isSurgeEnabled()

    override suspend fun isCardPaymentEnabled(): Boolean = localDataSource.isCardPaymentEnabled()

    override suspend fun isCashPaymentEnabled(): Boolean = localDataSource.isCashPaymentEnabled()

    override suspend fun isBookingEnabled(): Boolean = localDataSource.isBookingEnabled()

    override suspend fun isDriverTrackingEnabled(): Boolean = localDataSource.isDriverTrackingEnabled()
}
