/*
 * Hands each flush request straight to the analytics service, adding no logic of its own.
 */
package app.analytics.flush

import app.analytics.AnalyticsService

internal class FlushAnalyticsUseCaseImpl(
    private val analyticsDataSource: AnalyticsService
) : FlushAnalyticsUseCase {

    override suspend operator fun invoke() {
        analyticsDataSource.flush()
    }
}
