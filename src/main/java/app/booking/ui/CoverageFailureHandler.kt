/*
 * A completion handler that acts on the coverage result CoverageFetchCoroutine stored in
 * resultRef. It branches only on that result. When the result is true, it posts MapMoveEvent,
 * clears the ETA, sets loading and starts a delayed ETA fetch. When false, it posts
 * EmptyTooltipEvent and calls onOutsideCoverage. When null, for example because the fetch was
 * cancelled before storing a result, nothing happens.
 */
package app.booking.ui

import androidx.lifecycle.viewModelScope
import app.common.Event
import app.common.result.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class CoverageFailureHandler(
    private val viewModel: BookingViewModel,
    private val resultRef: Ref.ObjectRef<Boolean?>,
    private val latitude: Double,
    private val longitude: Double
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (resultRef.element == true) {
            // postValue is used rather than setValue because completion handlers may run off the
            // main thread.
            viewModel.locationPermissionEvent
                .postValue(Event(MapMoveEvent))
            viewModel.eta = null
            viewModel.loading.postValue(true)

            // Cancelling the previous job keeps a stale fetch from overwriting eta after the new
            // one starts.
            viewModel.locationJob?.cancel()
            // Fetch the ETA for the new coordinates after a short delay
            viewModel.locationJob =
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    delay(500L)

                    val eta = viewModel.getEtaUseCase.execute(latitude, longitude)

                    // A failed ETA lookup leaves eta null instead of keeping the old value.
                    viewModel.eta = when (eta) {
                        is DataState.Success -> eta.data
                        is DataState.Error -> null
                    }
                }

            // Runs on success, failure or cancellation alike, so loading is cleared and the ETA
            // shown in every case.
            viewModel.locationJob?.invokeOnCompletion(ErrorRetryLambda(viewModel))
        } else if (resultRef.element == false) {
            viewModel.locationPermissionEvent
                .postValue(Event(EmptyTooltipEvent))
            viewModel.onOutsideCoverage()
        }
    }
}
