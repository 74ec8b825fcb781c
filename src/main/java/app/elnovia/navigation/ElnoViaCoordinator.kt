/*
 * Declares the navigation steps of the ride-tracking flow: waiting and driver screens,
 * cancellation reasons, tip, rating, store and call screens, with end finishing the flow.
 */
package app.elnovia.navigation

import app.navigation.FormActionHandler
import app.common.result.ViewState

interface ElnoViaCoordinator : FormActionHandler {
    suspend fun goToStoreRatingPrompt()
    suspend fun updateElnoViaStep()
    suspend fun goToStore()
    fun goToSetTip()
    suspend fun end()
    fun goToAssigningDriver()
    suspend fun goToAssigningDriverCancellationReasons()
    fun goToDriverDetails()
    fun goToWaitingConfirmation()
    suspend fun goToWaitingConfirmationCancellationReasons()
    suspend fun goToDriverDetailsCancellationReasons()
    fun goToCall()
    /**
     * The call methods return a ViewState for the attempt instead of only navigating.
     */
    fun callDriver(driverPhoneNumber: String): ViewState
    fun callSupport(): ViewState
    fun onCallDismissed()
    fun onSetTipDismissed()
    fun goToRideRating()
}
