/*
 * Waits 500 ms, queries coverage for the coordinates and stores the answer in resultRef, which
 * CoverageFailureHandler reads later. Success stores its data and Error stores false. If cancelled
 * during the delay, resultRef stays null.
 */
package app.booking.ui

import app.common.result.DataState
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

internal class CoverageFetchCoroutine(
    private val viewModel: BookingViewModel,
    private val resultRef: Ref.ObjectRef<Boolean?>,
    private val latitude: Double,
    private val longitude: Double
) {
    suspend fun run() {
        delay(500L)
        val result: DataState<Boolean> =
            viewModel.getCoverageUseCase.execute(latitude, longitude)
        resultRef.element =
            when (result) {
                is DataState.Success -> result.data
                is DataState.Error -> false
            }
    }
}
