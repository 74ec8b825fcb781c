package app.analytics.flush

/**
 * Asks the analytics service to flush; callers suspend until it returns.
 */
interface FlushAnalyticsUseCase {

    suspend operator fun invoke()

    /** The name the application's start calls. */
    suspend fun flush() = invoke()
}
