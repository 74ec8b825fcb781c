/*
 * Contract for asking whether Google Pay can be used right now.
 */
package app.usecase.googlepay

interface GooglePayAvailabilityUseCase {
    suspend fun isGooglePayAvailable(): Boolean
}
