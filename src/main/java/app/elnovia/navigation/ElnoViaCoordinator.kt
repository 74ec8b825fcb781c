package app.elnovia.navigation

import app.navigation.FormActionHandler
import app.common.result.ViewState

interface ElnoViaCoordinator : FormActionHandler {
    suspend fun showPlayStoreRatingDialog()
    suspend fun updateElnoViaStep()
    suspend fun goToStore()
    fun showBookingTip()
    suspend fun end()
    fun showAssigningDriver()
    suspend fun showAssigningDriverCancellationReasons()
    fun showDriverDetails()
    fun showWaitingConfirmation()
    suspend fun showWaitingConfirmationCancellationReasons()
    suspend fun showDriverDetailsCancellationReasons()
    fun showCall()
    /**
     * Returns a ViewState instead of navigating, so the caller decides how to show a call that
     * could not start.
     */
    fun callDriver(driverPhoneNumber: String): ViewState
    fun callSupport(): ViewState
    fun goBack()
    fun popToDriverDetails()
    fun showBookingRating()
}
